/*
 * Checks LeisureListActivity for two Type values. Events get one tab per category, with each tab's
 * list read as CardA texts, while businesses get one list. Activities are opened through navigate
 * so the real intent is used. A tab's list is taken only once a LeisureListFragment with that
 * tab's title has its progress bar hidden. open, showTab and cards are public static so
 * LeisureDetailActivityTest can reach a row the same way.
 */
package com.meltenex.epinews.application.services.leisure.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.meltenex.epinews.R;
import com.meltenex.epinews.TestHost;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The events open with one tab per configured category, each listing that category's events
 * (the category filter, Spanish and Catalan names alike) with their distance from the default
 * location; the businesses are one list.
 */
@RunWith(RobolectricTestRunner.class)
public class LeisureListActivityTest {

    @Before
    public void setUp() {
        TestHost.start();
    }

    /** Opens the list as the services screens do; public for the detail test. */
    public static LeisureListActivity open(LeisureListFragment.Type type) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LeisureListActivity.navigate(from, type);
        // The intent that navigate started from a plain activity builds the list, so its extras
        // are the ones the app sends.
        return Robolectric.buildActivity(LeisureListActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** Selects the tab and waits for its list; public for the detail test. */
    public static RecyclerView showTab(LeisureListActivity activity, int position) {
        TabLayout tabs = activity.findViewById(R.id.leisure_tabs);
        tabs.getTabAt(position).select();
        String title = tabs.getTabAt(position).getText().toString();
        // A one-element array is used because the lambda cannot assign a local. It stays null, and
        // the wait goes on, until a matching fragment has finished loading.
        RecyclerView[] list = new RecyclerView[1];
        TestHost.waitUntil(() -> {
            // Fragments are matched by title, not by position, as other tabs' fragments may be
            // attached too; if several match, the last one wins.
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                View view = fragment.getView();
                if (fragment instanceof LeisureListFragment && ((LeisureListFragment) fragment).getTitle().equals(title) && view != null
                        && view.findViewById(R.id.leisure_progressbar).getVisibility() == View.GONE) {
                    list[0] = view.findViewById(R.id.leisure_list);
                }
            }
            return list[0] != null;
        });
        return list[0];
    }

    /** The texts of each CardA cell of the list: name | address | phone | distance. */
    public static List<String> cards(RecyclerView list) {
        List<String> cards = new ArrayList<>();
        // Loops over the adapter count, so the result lists every item of the tab.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View card = TestHost.row(list, i);
            cards.add(text(card, R.id.name_card_a) + " | " + text(card, R.id.address_card_a) + " | "
                    + text(card, R.id.telephone_card_a) + " | " + text(card, R.id.distance_card_a));
        }
        return cards;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void eventsHaveOneTabPerCategoryListingItsEventsWithDistance() {
        LeisureListActivity activity = open(LeisureListFragment.Type.EVENTS);
        assertEquals("Agenda de ocio", activity.getTitle().toString());
        TabLayout tabs = activity.findViewById(R.id.leisure_tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(tabs.getTabAt(i).getText().toString());
        // Five tabs: four categories plus a final tab holding all events.
        assertEquals(Arrays.asList("Cine", "Conciertos", "Teatro", "Fiestas y deportes", "Toda la agenda"), titles);

        assertEquals(Arrays.asList(
                "Ciclo Buñuel: Viridiana | Calle de Santa Isabel 3, 28012 Madrid | 913 69 11 25 | 683 m",
                "Cinema en català: Pa negre | Calle de Santa Isabel 3, 28012 Madrid | 913 69 11 25 | 683 m"),
                cards(showTab(activity, 0)));
        assertEquals(Arrays.asList(
                "Noche de jazz | Calle de los Jardines 3, 28013 Madrid | 915 32 64 90 | 358 m",
                "Cicle de cançó | Calle de los Jardines 3, 28013 Madrid | 915 32 64 90 | 358 m"),
                cards(showTab(activity, 1)));
        assertEquals(Arrays.asList(
                "La vida es sueño | Calle del Príncipe 25, 28012 Madrid | 913 60 14 84 | 372 m"),
                cards(showTab(activity, 2)));
        // Distances below a kilometre show in metres (358 m), above it in kilometres with one
        // decimal (2.8 km). An event without a phone shows an empty field between the separators.
        assertEquals(Arrays.asList(
                "Final de la Copa de baloncesto | Avenida de Felipe II s/n, 28009 Madrid | 914 44 99 49 | 2.8 km",
                "Fiestas de San Isidro | Paseo de la Ermita del Santo, 28019 Madrid |  | 2.1 km"),
                cards(showTab(activity, 3)));
        // "More culture" holds every event, those of no listed category and those without a location too.
        List<String> all = cards(showTab(activity, 4));
        // The first four tabs list 2 + 2 + 1 + 2 = 7 events. The last adds the exhibition of no
        // listed category and the club with no location, giving 9.
        assertEquals(9, all.size());
        assertEquals("Fotografía de los ochenta | Calle de Alcalá 42, 28014 Madrid | 913 60 54 00 | 640 m", all.get(7));
        // An event with no location shows an empty distance.
        assertEquals("Club de lectura | Paseo de Fernán Núñez 24, 28009 Madrid | 914 80 21 18 | ", all.get(8));
    }

    @Test
    public void businessesAreOneList() {
        LeisureListActivity activity = open(LeisureListFragment.Type.BUSINESS);
        assertEquals("Guía de negocios", activity.getTitle().toString());
        // Businesses have one tab, read at position 0, and also show a distance on each card.
        assertEquals(Arrays.asList(
                "Casa Lucio | Calle de la Cava Baja 35, 28005 Madrid | 913 65 32 52 | 703 m",
                "Chocolatería San Ginés | Pasadizo de San Ginés 5, 28013 Madrid | 913 65 65 46 | 280 m",
                "Librería de las Huertas | Calle de las Huertas 30, 28014 Madrid | 914 29 52 81 | 529 m"),
                cards(showTab(activity, 0)));
    }
}
