/*
 * Opens the live screen the way the app does, by calling navigate from a plain host activity and
 * building LiveActivity from the intent that call started. It then checks the title and the URL
 * its web view was asked to load, which must sit under the local address on port 8089.
 * TestHost.start runs before each test.
 */
package com.meltenex.epinews.application.services.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.meltenex.epinews.R;
import com.meltenex.epinews.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The screen loads the portal's page, under the configured services base URL, which the
 * stand-in serves.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {

    @Before
    public void setUp() {
        TestHost.start();
    }

    @Test
    public void loadsThePage() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LiveActivity.navigate(from);
        // getNextStartedActivity hands over the exact intent navigate built, so any extras it sets
        // reach the screen as they would in the app.
        LiveActivity activity = Robolectric.buildActivity(LiveActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        assertEquals("En directo", activity.getTitle().toString());

        // The shadow only records the last URL handed to the web view, so this check needs no page
        // to be fetched or drawn.
        String url = shadowOf((WebView) activity.findViewById(R.id.live_web_view)).getLastLoadedUrl();
        assertEquals("http://127.0.0.1:8089/services/live", url);
    }
}
