/*
 * Fills the email and password fields of LoginActivity and clicks its button through submit, then
 * waits on the outcome. A right password must end with the form finishing and the user published
 * in the shared status. A wrong one must show the invalid-credentials message while the form stays
 * open and nobody is logged in.
 */
package com.meltenex.epinews.application.user.login;

import static com.meltenex.epinews.application.user.UserTests.currentUser;
import static com.meltenex.epinews.application.user.UserTests.status;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meltenex.epinews.R;
import com.meltenex.epinews.TestHost;
import com.meltenex.epinews.api.domain.user.GenderManager;
import com.meltenex.epinews.api.domain.user.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The email/password form logs in through the account API, or says why not. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        TestHost.start();
    }

    @Test
    public void passwordLoginStoresTheUserAndClosesTheForm() {
        // The email is typed with capitals but is expected in lower case below, so the case of the
        // typed email must not reach the stored user.
        LoginActivity form = submit("Jorge.Ruiz@example.com", "noticias99");
        // The form finishing is the sign that login completed; the user is read only after that.
        TestHost.waitUntil(form::isFinishing);

        User user = currentUser();
        assertEquals("1002", user.getId());
        assertEquals("jorge.ruiz@example.com", user.getEmail());
        assertEquals("Jorge", user.getName());
        assertEquals("Ruiz", user.getLastName());
        assertEquals("15001", user.getPostalCode());
        assertEquals(GenderManager.MALE, user.getGender());
        assertEquals("email", user.getLoginType());
        assertFalse("no subscription", user.isPremium());
    }

    @Test
    public void wrongPasswordShowsAMessageAndKeepsTheFormOpen() {
        LoginActivity form = submit("jorge.ruiz@example.com", "noticias98");
        TextView message = form.findViewById(R.id.login_message);
        // The message only becomes visible once the answer arrives, so this wait ends on the
        // failure path.
        TestHost.waitUntil(() -> message.getVisibility() == View.VISIBLE);

        assertEquals(form.getString(R.string.login_invalid_credentials), message.getText().toString());
        assertFalse(form.isFinishing());
        assertFalse(status().isLogged());
    }

    /**
     * Builds and sets up the form, fills both fields and clicks at once; callers do the waiting
     * themselves.
     */
    private static LoginActivity submit(String email, String password) {
        LoginActivity form = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.login_email)).setText(email);
        ((EditText) form.findViewById(R.id.login_password)).setText(password);
        form.findViewById(R.id.login_button).performClick();
        return form;
    }
}
