/*
 * Opens LeisureDetailActivity in two ways: by tapping a row of a list opened through
 * LeisureListActivityTest, or by calling navigate with a category and an item id. It then reads
 * the shown cells once the progress bar is gone. One test checks the texts and the map and phone
 * intents. Another checks that a missing phone, price or location hides its part. A third checks
 * that a failing request and a category mismatch show the network and data error messages.
 */
package com.meltenex.epinews.application.services.leisure.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.meltenex.epinews.R;
import com.meltenex.epinews.TestHost;
import com.meltenex.epinews.api.domain.events.EventsService;
import com.meltenex.epinews.application.services.leisure.list.LeisureListActivity;
import com.meltenex.epinews.application.services.leisure.list.LeisureListActivityTest;
import com.meltenex.epinews.application.services.leisure.list.LeisureListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A tap on a listed item shows its detail (place, address, price, distance) with maps and
 * phone buttons; parts the item lacks stay hidden; errors show their message.
 */
@RunWith(RobolectricTestRunner.class)
public class LeisureDetailActivityTest {

    /**
     * Set by show each time, so one test can open several details in a row.
     */
    private LeisureDetailActivity detail;

    @Before
    public void setUp() {
        TestHost.start();
    }

    private void openFromList(LeisureListFragment.Type type, int tab, int position) {
        LeisureListActivity list = LeisureListActivityTest.open(type);
        // The tap on the row starts the detail activity, whose intent is then handed to show.
        TestHost.row(LeisureListActivityTest.showTab(list, tab), position).performClick();
        show(shadowOf(list).getNextStartedActivity());
    }

    private void show(Intent intent) {
        detail = Robolectric.buildActivity(LeisureDetailActivity.class, intent).setup().get();
        // Loading has ended, with content or with an error, once the progress bar is gone; each
        // check below runs after that.
        TestHost.waitUntil(() -> detail.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
    }

    /**
     * A cell is either a TextView itself or a layout holding one of these text ids, and the first
     * id found in that order is read. A cell with none of them fails the test.
     */
    private String text(int cell) {
        View view = detail.findViewById(cell);
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        int[] ids = {R.id.text_headline, R.id.text_kicker_simple, R.id.text_subhead, R.id.text_body_paragraph};
        for (int id : ids) {
            if (view.findViewById(id) != null) return ((TextView) view.findViewById(id)).getText().toString();
        }
        throw new AssertionError("no text in cell");
    }

    private int visibility(int id) {
        return detail.findViewById(id).getVisibility();
    }

    private Intent tap(int id) {
        detail.findViewById(id).performClick();
        // Lets the phone button's debouncing take clicks again.
        TestHost.waitUntil(() -> true);
        return shadowOf(detail).getNextStartedActivity();
    }

    @Test
    public void tapOnAnEventShowsItsDetailWithMapsAndPhone() {
        // Tab 2, Teatro, first row: the one event the list test shows in that tab.
        openFromList(LeisureListFragment.Type.EVENTS, 2, 0);
        assertEquals("Teatro", detail.getTitle().toString());
        assertEquals("La vida es sueño", text(R.id.title));
        assertEquals("Teatro Español", text(R.id.place_name));
        assertEquals("Calle del Príncipe 25, 28012 Madrid", text(R.id.address));
        assertEquals("22 €", text(R.id.price));
        // The same distance as on the list card.
        assertEquals("372 m", text(R.id.distance));
        assertEquals("Nuevo montaje del clásico de Calderón de la Barca.", text(R.id.description));

        Intent maps = tap(R.id.maps_button);
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        assertEquals("https://www.google.com/maps/search/?api=1&query=40.415,-3.7001", maps.getDataString());
        Intent dial = tap(R.id.fab);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:913 60 14 84", dial.getDataString());
    }

    @Test
    public void partsTheItemLacksStayHidden() {
        // No phone and no price.
        openFromList(LeisureListFragment.Type.EVENTS, 3, 1);
        assertEquals("Fiestas de San Isidro", text(R.id.title));
        assertEquals(View.GONE, visibility(R.id.fab));
        assertEquals(View.GONE, visibility(R.id.price));
        assertEquals(View.VISIBLE, visibility(R.id.maps_button));

        // A place at 0,0 has no location: no distance, no maps.
        openFromList(LeisureListFragment.Type.EVENTS, 4, 8);
        assertEquals("Club de lectura", text(R.id.title));
        // The distance text is empty rather than hidden; it is the maps button that goes.
        assertEquals("", text(R.id.distance));
        assertEquals(View.GONE, visibility(R.id.maps_button));
        assertEquals(View.VISIBLE, visibility(R.id.fab));
    }

    @Test
    public void errorsShowTheirMessage() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // An unknown item: the server answers 404.
        LeisureDetailActivity.navigate(from, "Teatro", LeisureListFragment.Type.EVENTS, EventsService.Type.THEATRE.ordinal(), "E999");
        show(shadowOf(from).getNextStartedActivity());
        assertEquals(View.VISIBLE, visibility(R.id.error_message));
        assertEquals(detail.getString(R.string.NETWORK_ERROR_MESSAGE), text(R.id.error_message));

        // An event asked under a category it is not of.
        LeisureDetailActivity.navigate(from, "Conciertos", LeisureListFragment.Type.EVENTS, EventsService.Type.CONCERTS.ordinal(), "E201");
        // A second show replaces detail, and the error cell now reads the data error text.
        show(shadowOf(from).getNextStartedActivity());
        assertEquals(detail.getString(R.string.DATA_ERROR_MESSAGE), text(R.id.error_message));
    }
}
