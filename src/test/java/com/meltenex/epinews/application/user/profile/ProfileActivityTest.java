/*
 * Logs a user in through UserTests.login, then builds ProfileActivity and works on it directly.
 * The first test reads the filled fields, edits phone and birth date, saves through the toolbar,
 * checks the stored user and a fresh login against the account API, then logs out. The second
 * swaps in a presenter whose save always throws and checks the error text. The third removes a
 * Piano account, then tries again for a user Piano no longer knows.
 */
package com.meltenex.epinews.application.user.profile;

import static com.meltenex.epinews.application.user.UserTests.config;
import static com.meltenex.epinews.application.user.UserTests.currentUser;
import static com.meltenex.epinews.application.user.UserTests.login;
import static com.meltenex.epinews.application.user.UserTests.pianoCredentials;
import static com.meltenex.epinews.application.user.UserTests.showsText;
import static com.meltenex.epinews.application.user.UserTests.status;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.meltenex.epinews.R;
import com.meltenex.epinews.TestHost;
import com.meltenex.epinews.api.domain.common.NetworkException;
import com.meltenex.epinews.api.domain.user.PasswordCredentials;
import com.meltenex.epinews.api.domain.user.PianoCredentials;
import com.meltenex.epinews.api.domain.user.User;
import com.meltenex.epinews.services.user.ApiUserService;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The profile shows the stored user, saves edits, logs out and removes the account. */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    /**
     * Shared password credentials; after a save, the first test logs in with them again to read
     * back what was kept.
     */
    private static final PasswordCredentials LUCIA = new PasswordCredentials("lucia.martin@example.com", "lectora2024");

    @Before
    public void setUp() {
        TestHost.start();
    }

    @Test
    public void profileShowsTheUserSavesAnEditAndLogsOut() throws Exception {
        login(LUCIA);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertEquals("Lucía", text(profile, R.id.name_profile));
        assertEquals("Martín Soto", text(profile, R.id.lastname_profile));
        assertEquals("lucia.martin@example.com", text(profile, R.id.email_profile));
        assertEquals("12345678Z", text(profile, R.id.dni_profile));
        assertEquals("Calle Mayor 12", text(profile, R.id.address_profile));
        assertEquals("28013", text(profile, R.id.postalcode_profile));
        assertEquals("27/03/1985", text(profile, R.id.birthdate_profile));
        assertEquals(2, profile.genderView.getSelectedItemPosition());

        ((EditText) profile.findViewById(R.id.phone_profile)).setText("611222333");
        ((EditText) profile.findViewById(R.id.birthdate_profile)).setText("28/03/1985");
        profile.toolbar.getMenu().performIdentifierAction(R.id.action_save_profile, 0);
        // Two waits in order: first the published user holds the new phone, then the saved message
        // appears on screen.
        TestHost.waitUntil(() -> "611222333".equals(currentUser().getPhone()));
        TestHost.waitUntil(() -> showsText(profile.getWindow().getDecorView(), profile.getString(R.string.profile_saved)));
        // A fresh login through the account API reads the profile back, so the edit is checked
        // where it was saved and not only in the local store.
        User saved = new ApiUserService().login(LUCIA, false);
        assertEquals("611222333", saved.getPhone());
        // The typed 28/03/1985 comes back as day 28, so the date was read day first.
        assertEquals(28, saved.getBirthDate().get(Calendar.DAY_OF_MONTH));
        assertEquals("Lucía", saved.getName());

        profile.findViewById(R.id.profile_logout).performClick();
        TestHost.waitUntil(() -> !status().isLogged());
        assertTrue(profile.isFinishing());
    }

    @Test
    public void aSaveThatFailsSaysSo() {
        login(LUCIA);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // The presenter is replaced after setup with one whose service throws a NetworkException
        // on save; only the SaveUserProfile argument gets a real object.
        profile.presenter = new ProfilePresenter(config(), null, new SaveUserProfile(new ApiUserService() {
            @Override
            public void saveUserProfile(User user) throws NetworkException {
                throw new NetworkException("offline");
            }
        }), null);
        // The replacement is bound to the screen and given the screen's user manager before the
        // save is tapped.
        profile.presenter.bind(profile);
        profile.presenter.setUserManager(profile.userManager);
        profile.toolbar.getMenu().performIdentifierAction(R.id.action_save_profile, 0);
        TestHost.waitUntil(() -> showsText(profile.getWindow().getDecorView(), profile.getString(R.string.profile_save_error)));
    }

    @Test
    public void removeDeletesThePianoAccountOrSaysItCouldNot() throws Exception {
        // pianoCredentials signs the user in at the Piano endpoint, and login then uses the
        // returned tokens like any other credentials.
        PianoCredentials sara = pianoCredentials("sara.gil@example.com", "Sara", "Gil");
        login(sara);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertEquals("Sara", text(profile, R.id.name_profile));
        profile.findViewById(R.id.remove_user).performClick();
        TestHost.waitUntil(() -> !status().isLogged());
        // A successful removal ends with this toast, the user logged out and the screen finishing.
        assertEquals(profile.getString(R.string.profile_removed), ShadowToast.getTextOfLatestToast());
        assertTrue(profile.isFinishing());

        // Piano no longer knows that user: the account stays and the screen says so.
        login(sara);
        ProfileActivity again = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        again.findViewById(R.id.remove_user).performClick();
        TestHost.waitUntil(() -> showsText(again.getWindow().getDecorView(), again.getString(R.string.profile_remove_error)));
        // A failed removal keeps the user logged in and the screen open.
        assertTrue(status().isLogged());
        assertFalse(again.isFinishing());
    }

    private static String text(ProfileActivity profile, int id) {
        return ((EditText) profile.findViewById(id)).getText().toString();
    }
}
