/*
 * Follows a Piano sign-in started from the home toolbar. openSignInForm waits for home to load,
 * taps the login action, checks that StandInSignInActivity was started for a result and builds it.
 * type and click find that form's fields and buttons by hint or label. The form's result is handed
 * back to home by hand with receiveResult. One test signs in and restarts home; the other cancels.
 */
package com.meltenex.epinews.application.user.login;

import static com.meltenex.epinews.application.user.UserTests.currentUser;
import static com.meltenex.epinews.application.user.UserTests.find;
import static com.meltenex.epinews.application.user.UserTests.showsText;
import static com.meltenex.epinews.application.user.UserTests.status;
import static com.meltenex.epinews.application.user.UserTests.userManager;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.meltenex.epinews.R;
import com.meltenex.epinews.TestHost;
import com.meltenex.epinews.api.domain.user.User;
import com.meltenex.epinews.application.main.MainActivity;
import com.meltenex.epinews.application.user.profile.ProfileActivity;
import com.meltenex.epinews.support.PianoManager;

import io.piano.android.id.StandInSignInActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The home user button signs in through Piano; the user is kept and rechecked on restart. */
@RunWith(RobolectricTestRunner.class)
public class PianoLoginTest {

    @Before
    public void setUp() {
        TestHost.start();
    }

    @Test
    public void userButtonSignsInThroughPianoAndRestartRechecksPremium() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        Activity form = openSignInForm(home, toolbar);

        type(form, "Email", "marta.vidal@example.com");
        type(form, "Nombre", "Marta");
        type(form, "Apellidos", "Vidal");
        click(form, "Entrar");
        TestHost.waitUntil(form::isFinishing);
        // The form's own intent, result code and result data are passed to home, which completes
        // the sign-in from them.
        shadowOf(home).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());

        // The logged-in status is published after home handles the result, so it is awaited rather
        // than asserted at once.
        TestHost.waitUntil(() -> status().isLogged());
        User user = currentUser();
        assertEquals("marta.vidal@example.com", user.getEmail());
        assertEquals("Marta", user.getName());
        assertEquals("Vidal", user.getLastName());
        assertEquals("piano", user.getLoginType());
        assertFalse("Piano grants no access here", user.isPremium());
        // The profile label appearing anywhere in home's window marks that home has refreshed its
        // user entry after login.
        TestHost.waitUntil(() -> showsText(home.getWindow().getDecorView(), home.getString(R.string.open_user_profile)));
        // getCreatedFromResId tells which drawable resource the login icon was made from, here the
        // logged-in icon.
        assertEquals(R.drawable.ic_logged,
                shadowOf(toolbar.getMenu().findItem(R.id.action_login).getIcon()).getCreatedFromResId());
        // Once a user is logged in, the same action opens the profile instead of the sign-in form.
        toolbar.getMenu().performIdentifierAction(R.id.action_login, 0);
        assertEquals(ProfileActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Stored as premium from an earlier check: a restart keeps the user and asks Piano again.
        PianoManager.getInstance().updateUserStatus(userManager(), true);
        controller.pause().stop().destroy();
        // A fresh manager still reads the premium flag after the destroy, so the stored user
        // outlived the screen.
        assertTrue(userManager().getCurrentStatus().getValue().getCurrentUser().isPremium());
        Robolectric.buildActivity(MainActivity.class).setup();
        // Only the newly built home screen can clear the flag, so this wait shows the restart
        // asked Piano again. The email check that follows shows the user was kept.
        TestHost.waitUntil(() -> !currentUser().isPremium());
        assertEquals("marta.vidal@example.com", userManager().getCurrentStatus().getValue().getCurrentUser().getEmail());
    }

    @Test
    public void cancellingTheSignInFormLogsNobodyIn() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity form = openSignInForm(home, home.findViewById(R.id.toolbar));
        click(form, "Cancelar");
        // Cancel finishes the form straight away, with no wait needed.
        assertTrue(form.isFinishing());
        shadowOf(home).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        TestHost.waitUntil(() -> true);
        assertFalse(status().isLogged());
    }

    private static Activity openSignInForm(MainActivity home, Toolbar toolbar) {
        // The login action is tapped only after home's progress bar is gone.
        TestHost.waitUntil(() -> home.findViewById(R.id.main_progress_bar).getVisibility() == View.GONE);
        toolbar.getMenu().performIdentifierAction(R.id.action_login, 0);
        // The form must be started for a result, since it is read back from the for-result record.
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(StandInSignInActivity.class.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(StandInSignInActivity.class, started.intent).setup().get();
    }

    private static void type(Activity form, String hint, String text) {
        ((EditText) find(form.getWindow().getDecorView(),
                v -> v instanceof EditText && hint.contentEquals(((EditText) v).getHint()))).setText(text);
    }

    private static void click(Activity form, String label) {
        find(form.getWindow().getDecorView(),
                v -> v instanceof Button && label.contentEquals(((Button) v).getText())).performClick();
    }
}
