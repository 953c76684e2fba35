/*
 * Drives the home screen the way a user reaches it. SplashActivity starts, its consent dialog is
 * accepted, and the intent the splash launches is used to build MainActivity. The tests then tap
 * the bottom bar, the drawer rows and the drawer's header and footer views, and check which
 * fragment is shown or which intent was started. TestHost.waitUntil polls its condition; the
 * helpers call it right after each tap, before any state is read.
 */
package com.meltenex.epinews.application.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.meltenex.epinews.R;
import com.meltenex.epinews.TestHost;
import com.meltenex.epinews.api.ApiService;
import com.meltenex.epinews.api.domain.section.Section;
import com.meltenex.epinews.application.news.NewsActivity;
import com.meltenex.epinews.application.news.NewsFragment;
import com.meltenex.epinews.application.services.ServicesFragment;
import com.meltenex.epinews.application.services.traffic.TrafficActivity;
import com.meltenex.epinews.support.SplashActivity;
import com.meltenex.epinews.support.config.Configuration;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The bottom bar and the drawer on the home screen reached from the start. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private MainActivity home;
    private Configuration config;

    @Before
    public void setUp() {
        TestHost.start();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash shows a dialog first, and pressing its positive button lets it go on to start
        // the next activity.
        TestHost.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestHost.waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // MainActivity is built from the intent the splash started, so it gets whatever extras the
        // splash passed.
        controller = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        home = controller.get();
        // Waits until the bar adapter exists and position 2 has a view holder, because tapBarItem
        // clicks view holders directly and the tests tap positions up to 2.
        TestHost.waitUntil(() -> home.navigationBarView.getAdapter() != null
                && home.navigationBarView.findViewHolderForAdapterPosition(2) != null);
        config = home.config;
    }

    @Test
    public void eachBottomBarItemSwitchesTheScreen() {
        // The bar has three items: position 0 is home, 1 opens section 99999, and 2 opens the
        // services.
        assertEquals(3, home.navigationBarView.getAdapter().getItemCount());
        assertSection(config.getHomeSectionId());

        tapBarItem(1);
        assertSection(99999);
        tapBarItem(2);
        assertTrue(shownFragment() instanceof ServicesFragment);
        tapBarItem(0);
        assertSection(config.getHomeSectionId());
    }

    @Test
    public void drawerListsItsGroupsAndOpensWhatIsTapped() throws Exception {
        List<Section> sections = ApiService.getInstance().section().getSections();
        RecyclerView drawer = home.navigationView.recyclerView;
        // Expected drawer rows: two at the top, a sections heading, one row per section, a
        // services heading and one row per configured service.
        int expectedRows = 2 + 1 + sections.size() + 1 + config.getServices().size();
        TestHost.waitUntil(() -> drawer.getAdapter().getItemCount() == expectedRows);

        List<String> rows = new ArrayList<>();
        for (int i = 0; i < expectedRows; i++) rows.add(((TextView) TestHost.row(drawer, i)).getText().toString());
        // The first row is the premium label and the second is "Noticias Suscriptor". The services
        // heading comes right after the last section row.
        assertEquals(home.getString(R.string.sidebar_menu_label_premium_user), rows.get(0));
        assertEquals("Noticias Suscriptor", rows.get(1));
        assertEquals(home.getString(R.string.sidebar_menu_label_sections), rows.get(2));
        assertEquals(home.getString(R.string.sidebar_menu_label_services), rows.get(3 + sections.size()));

        // Picks the first section without a URL and the first with one, because the two kinds open
        // differently; the section data must hold both.
        Section plain = null, link = null;
        for (Section s : sections) {
            if (s.getUrl() == null && plain == null) plain = s;
            if (s.getUrl() != null && link == null) link = s;
        }
        // A section without a URL opens NewsActivity, with the section's id as the sectionId
        // extra.
        tapRow(drawer, rows.indexOf(plain.getName()));
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(plain.getId(), intent.getIntExtra("sectionId", -1));

        tapRow(drawer, rows.indexOf(link.getName()));
        // A section with a URL opens that URL through a view intent.
        assertView(link.getUrl());

        // lastIndexOf is used so the traffic row is found in the services group, which comes last.
        tapRow(drawer, rows.lastIndexOf(home.getString(R.string.service_traffic)));
        assertEquals(TrafficActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        tap(R.id.privacy_policy);
        assertView(home.getString(R.string.privacy_policy_url));
        tap(R.id.contact_label);
        assertView(config.getContactUrl());

        // Privacy asks the consent choice again.
        Dialog notice = ShadowDialog.getLatestDialog();
        // Tapping the privacy title must show a new dialog; it is compared by identity with the
        // dialog captured before the tap.
        tap(R.id.privacy_title);
        assertNotSame(notice, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Logged out, the header button starts the sign-in.
        tap(R.id.menu_user_status_btn);
        // With no session, the header button shows the sign-in label, and tapping it starts an
        // activity.
        assertEquals(home.getString(R.string.init_session), ((TextView) home.findViewById(R.id.menu_user_status_btn)).getText().toString());
        assertNotNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void recreatedHomeKeepsOneScreen() {
        // After recreation, the restored fragment must not be joined by a second one.
        controller.recreate();
        MainActivity again = controller.get();
        TestHost.waitUntil(() -> again.navigationBarView.getAdapter() != null);
        TestHost.waitUntil(() -> true);
        assertEquals(1, again.getSupportFragmentManager().getFragments().size());
    }

    /**
     * Clicks the view holder at the given position. It must already be laid out, which setUp
     * ensures for positions up to 2.
     */
    private void tapBarItem(int position) {
        home.navigationBarView.findViewHolderForAdapterPosition(position).itemView.performClick();
        TestHost.waitUntil(() -> true);
    }

    private Fragment shownFragment() {
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Checks that a NewsFragment fills the container and carries the given sectionId argument.
     */
    private void assertSection(int sectionId) {
        assertTrue(shownFragment() instanceof NewsFragment);
        assertEquals(sectionId, shownFragment().getArguments().getInt("sectionId"));
    }

    private static void tapRow(RecyclerView list, int position) {
        TestHost.row(list, position).performClick();
    }

    private void tap(int id) {
        View view = home.findViewById(id);
        view.performClick();
        TestHost.waitUntil(() -> true);
    }

    /**
     * Takes the next started intent and checks that it is a view intent for the URL. Each call
     * consumes one intent, so assertions must follow the order of the taps.
     */
    private void assertView(String url) {
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }
}
