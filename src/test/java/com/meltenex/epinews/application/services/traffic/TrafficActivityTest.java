/*
 * Opens the traffic screen through navigate from a plain host activity and waits for its progress
 * bar to go. It then reads each row's four CardB texts into one string per incident and compares
 * them with the expected list. Finally it subscribes a TestObserver to the TrafficCellWasClicked
 * singleton, taps a row and checks the item that comes through.
 */
package com.meltenex.epinews.application.services.traffic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltenex.epinews.R;
import com.meltenex.epinews.TestHost;

import io.reactivex.observers.TestObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The traffic screen lists the stand-in's current incidents in CardB cells; a tap is sent to
 * TrafficCellWasClicked.
 */
@RunWith(RobolectricTestRunner.class)
public class TrafficActivityTest {

    @Before
    public void setUp() {
        TestHost.start();
    }

    /**
     * Unlike the movie test, this reads the text whatever the view's visibility, so every CardB
     * field is expected to be filled.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheCurrentIncidents() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        TrafficActivity.navigate(from);
        TrafficActivity activity = Robolectric.buildActivity(TrafficActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        assertEquals("Tráfico", activity.getTitle().toString());
        TestHost.waitUntil(() -> activity.findViewById(R.id.traffic_progress_bar).getVisibility() == View.GONE);
        // A hidden error message shows the wait ended because the incidents loaded, not because
        // loading failed.
        assertEquals(View.GONE, activity.findViewById(R.id.traffic_error_message).getVisibility());

        RecyclerView list = activity.findViewById(R.id.traffic_list);
        List<String> cards = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View card = TestHost.row(list, i);
            // Order is place, road, direction, date. The place cell holds the incident
            // description, as the tap check below confirms with row 1.
            cards.add(text(card, R.id.place_cell_b) + " | " + text(card, R.id.road_cell_b) + " | "
                    + text(card, R.id.direction_cell_b) + " | " + text(card, R.id.date_cell_b));
        }
        assertEquals(Arrays.asList(
                "Obras: carril derecho cortado | M-30 km 12, Madrid | Sentido norte | 14/05/2024 07:30",
                "Accidente con retenciones | A-6 km 18, Las Rozas | Sentido Madrid | 14/05/2024 08:05",
                "Circulación lenta por lluvia | M-40 km 31, Getafe | Sentido sur | 14/05/2024 08:40"), cards);

        // The test subscribes before the click and then reads the first value the observer
        // received.
        TestObserver<TrafficItem> taps = TrafficCellWasClicked.getInstance().toObservable().test();
        TestHost.row(list, 1).performClick();
        // Row 1 is the second incident, so the item sent must carry its description.
        assertEquals("Accidente con retenciones", taps.values().get(0).getDescription());
    }
}
