/*
 * Opens the TV guide screen the way the app does, by calling navigate from a plain host activity
 * and building TVGuideActivity from the intent that call started. It then checks the title and the
 * URL its web view was asked to load, which must sit under the local address on port 8089.
 * TestHost.start runs before each test.
 */
package com.meltenex.epinews.application.services.tvguide;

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
public class TVGuideActivityTest {

    @Before
    public void setUp() {
        TestHost.start();
    }

    @Test
    public void loadsThePage() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        TVGuideActivity.navigate(from);
        // getNextStartedActivity hands over the exact intent navigate built, so any extras it sets
        // reach the screen as in the app.
        TVGuideActivity activity = Robolectric.buildActivity(TVGuideActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        assertEquals("Guía TV", activity.getTitle().toString());

        // The shadow only records the last URL handed to the web view, so no page needs to be
        // fetched or drawn.
        String url = shadowOf((WebView) activity.findViewById(R.id.tv_guide_web_view)).getLastLoadedUrl();
        assertEquals("http://127.0.0.1:8089/services/tv", url);
    }
}
