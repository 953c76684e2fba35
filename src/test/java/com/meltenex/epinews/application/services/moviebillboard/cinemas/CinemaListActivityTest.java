/*
 * Checks the cinema list screen. open() starts it through navigate from a plain host activity,
 * waits until its progress bar is gone and returns the list, keeping the screen in the activity
 * field for later use. One test reads every card through LeisureListActivityTest.cards and taps
 * one to check the film-list intent. The other sets a device location first and checks that the
 * order follows it.
 */
package com.meltenex.epinews.application.services.moviebillboard.cinemas;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meltenex.epinews.R;
import com.meltenex.epinews.TestHost;
import com.meltenex.epinews.application.services.leisure.list.LeisureListActivityTest;
import com.meltenex.epinews.application.services.moviebillboard.movies.MovieListActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The cinemas of the stand-in's billboard, nearest to the user first, each opening its films.
 */
@RunWith(RobolectricTestRunner.class)
public class CinemaListActivityTest {

    private CinemaListActivity activity;

    @Before
    public void setUp() {
        TestHost.start();
    }

    private RecyclerView open() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CinemaListActivity.navigate(from);
        activity = Robolectric.buildActivity(CinemaListActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // The list fills after the screen is built, and the progress bar turning GONE marks the
        // end of loading, so cards read earlier could be missing.
        TestHost.waitUntil(() -> activity.findViewById(R.id.cinema_list_progress_bar).getVisibility() == View.GONE);
        return activity.findViewById(R.id.cinema_list);
    }

    @Test
    public void listsTheCinemasNearestFirstAndATapOpensItsFilms() {
        RecyclerView list = open();
        assertEquals("Cartelera", activity.getTitle().toString());
        // No location is granted in this test, yet the cards still come out in a distance order,
        // so some fallback point is used. Distances under 1 km print in whole metres (424 m), and
        // larger ones print in km with one decimal (1.4 km, 2.0 km).
        assertEquals(Arrays.asList(
                "Cines Gran Vía | Calle Gran Vía 40, Madrid | 915 221 340 | 424 m",
                "Multicines Retiro | Calle de O'Donnell 12, Madrid | 915 770 522 | 1.4 km",
                "Cines Chamberí | Calle de Santa Engracia 90, Madrid | 914 470 011 | 1.9 km",
                "Cines Arganzuela | Paseo de las Delicias 61, Madrid | 914 680 210 | 2.0 km"),
                LeisureListActivityTest.cards(list));

        // Row 1 is the second card, so the intent must carry that cinema's id "2" and its name
        // under these two extra keys.
        TestHost.row(list, 1).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(MovieListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2", opened.getStringExtra("ARG_CINEMA_ID"));
        assertEquals("Multicines Retiro", opened.getStringExtra("ARG_CINEMA_NAME"));
    }

    @Test
    public void nearestFirstFollowsTheDeviceLocation() {
        Context app = RuntimeEnvironment.getApplication();
        // Both the permission and the GPS fix are set before open() builds the screen, so they are
        // in place when it reads the location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // South of the centre, by Arganzuela.
        Location south = new Location(LocationManager.GPS_PROVIDER);
        south.setLatitude(40.3900);
        south.setLongitude(-3.6980);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, south);

        List<String> names = new ArrayList<>();
        // Only the name before the first " | " is kept, because the distances change with the
        // location and only the order is checked here.
        for (String card : LeisureListActivityTest.cards(open())) names.add(card.substring(0, card.indexOf(" | ")));
        // Arganzuela moves from last in the first test to first here, so the order must come from
        // this fix.
        assertEquals(Arrays.asList("Cines Arganzuela", "Multicines Retiro", "Cines Gran Vía", "Cines Chamberí"), names);
    }
}
