package com.meltenex.epinews.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import com.meltenex.epinews.TestHost;
import com.meltenex.epinews.api.ApiService;
import com.meltenex.epinews.application.didomi.DidomiManager;
import com.meltenex.epinews.application.didomi.vendors.GoogleVendor;
import com.meltenex.epinews.application.main.MainActivity;

import io.didomi.sdk.Didomi;
import io.didomi.sdk.DidomiInitializeParameters;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The start, from the application and the launcher activity to the home screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private Application app;

    @Before
    public void setUp() {
        TestHost.start();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void agreeingToTheNoticeOpensHomeAndEnablesTheVendors() {
        Bootstrap bootstrap = (Bootstrap) app;
        assertNotNull(bootstrap.getComponent());
        assertNotNull(bootstrap.getConfiguration());
        assertNotNull(ApiService.getInstance());
        assertTrue(PianoManager.getInstance().isInit());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog notice = awaitNotice();
        // Until a choice is made the splash starts nothing: it waits on the notice.
        assertNull(shadowOf(splash).peekNextStartedActivity());

        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertOpensHome(splash);
        assertFalse(GoogleVendor.getInstance().isDisabled(app));
        assertTrue(DidomiManager.getUserConsentStatusForVendor("758"));

        // The next start finds the consent collected: home at once, no notice.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertOpensHome(again);
        // The shown-dialog list grows across the whole test, so a count of 1 proves the second
        // start showed no notice.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void disagreeingOpensHomeWithTheVendorsDisabled() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        awaitNotice().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertOpensHome(splash);
        assertTrue(GoogleVendor.getInstance().isDisabled(app));
        // Refusing gives consent to no vendor, so "758" reads false.
        assertFalse(DidomiManager.getUserConsentStatusForVendor("758"));
    }

    @Test
    public void aConsentSdkErrorStillOpensHome() throws Exception {
        // Replaces the static field read by Didomi.getInstance, so the app's call to initialize
        // throws.
        Field instance = Didomi.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, new Didomi() {
            @Override
            public void initialize(Application application, DidomiInitializeParameters parameters) {
                throw new IllegalStateException("consent SDK failed to start");
            }
        });
        SplashActivity splash;
        try {
            splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        } finally {
            instance.set(null, null);
        }
        assertOpensHome(splash);
        // A failed initialize shows no notice, yet the start still goes on to home.
        assertNull(ShadowDialog.getLatestDialog());
        // No choice was saved: Google counts as disabled (non-personalised ads).
        assertTrue(GoogleVendor.getInstance().isDisabled(app));
    }

    private static AlertDialog awaitNotice() {
        // The notice comes from a posted ready callback, so it is not there yet when setup
        // returns.
        TestHost.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        return notice;
    }

    private static void assertOpensHome(SplashActivity splash) {
        // The home activity may also be started by a posted task, so this polls before reading the
        // intent.
        TestHost.waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself, so back does not return to it.
        assertTrue(splash.isFinishing());
    }
}
