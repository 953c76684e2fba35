/*
 * Checks PianoManager's session expiry and premium rules, using tokens built by token(), and
 * checks LoginUser's premium flag. Some tests switch the shared PianoManager singleton between the
 * app configuration and a TYPE_B copy from UserTests.withType. They restore the app configuration
 * at the end so later tests see the usual one.
 */
package com.meltenex.epinews.support;

import static com.meltenex.epinews.application.user.UserTests.config;
import static com.meltenex.epinews.application.user.UserTests.currentUser;
import static com.meltenex.epinews.application.user.UserTests.pianoCredentials;
import static com.meltenex.epinews.application.user.UserTests.userManager;
import static com.meltenex.epinews.application.user.UserTests.withType;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.meltenex.epinews.TestHost;
import com.meltenex.epinews.api.domain.user.PianoCredentials;
import com.meltenex.epinews.application.user.login.LoginUser;
import com.meltenex.epinews.services.user.ApiUserService;
import com.meltenex.epinews.support.config.Configuration;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Piano session expiry and premium rules (Piano's answer, or the site's default). */
@RunWith(RobolectricTestRunner.class)
public class PianoManagerTest {

    @Before
    public void setUp() {
        TestHost.start();
    }

    @Test
    public void sessionExpiresWhenNoWholeSecondIsLeft() {
        PianoManager piano = PianoManager.getInstance();
        while (System.currentTimeMillis() % 1000 == 0) Thread.onSpinWait();
        long now = System.currentTimeMillis() / 1000;

        // Two minutes left counts as a live session.
        assertFalse(piano.userSessionHasExpired(token("{\"exp\":" + (now + 120) + "}")));
        assertTrue("less than a second left", piano.userSessionHasExpired(token("{\"exp\":" + (now + 1) + "}")));
        assertTrue(piano.userSessionHasExpired(token("{\"exp\":" + (now - 60) + "}")));
        // A token with no exp claim counts as expired.
        assertTrue("no exp claim", piano.userSessionHasExpired(token("{\"sub\":\"PNI1\"}")));
    }

    @Test
    public void premiumComesFromPianoUnlessItIsTheSiteDefault() throws Exception {
        PianoManager piano = PianoManager.getInstance();
        PianoCredentials signedIn = pianoCredentials("ines.mora@example.com", "Inés", "Mora");

        piano.init(config());
        // blockingGet waits for Piano's answer for these freshly signed-in credentials.
        assertFalse("the stand-in grants no access", piano.isUserPremium(signedIn).blockingGet());
        // A string that is not a JWT makes the check end with an error, within 15 seconds, rather
        // than answer false.
        piano.isUserPremium(token("not a token")).test().awaitDone(15, TimeUnit.SECONDS)
                .assertError(Exception.class);

        piano.init(withType(Configuration.SiteType.TYPE_B));
        // Under TYPE_B the same malformed token gives true, so the site default decides before the
        // token is used.
        assertTrue("no request is needed", piano.isUserPremium(token("not a token")).blockingGet());
        piano.init(config());
    }

    @Test
    public void loginForcesPremiumWhereThatIsTheSiteDefault() throws Exception {
        PianoCredentials signedIn = pianoCredentials("pablo.sanz@example.com", "Pablo", "Sanz");
        // Under the app's configuration, a Piano login keeps Piano's answer, which is not premium.
        new LoginUser(new ApiUserService(), userManager(), config()).login(signedIn).blockingAwait();
        assertFalse(currentUser().isPremium());

        // The same credentials under TYPE_B are forced premium.
        new LoginUser(new ApiUserService(), userManager(), withType(Configuration.SiteType.TYPE_B))
                .login(signedIn).blockingAwait();
        assertTrue(currentUser().isPremium());
    }

    private static PianoCredentials token(String claims) {
        Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
        // A string starting with "{" becomes a JWT of an unsigned header, the claims and a literal
        // signature, each part base64url without padding. Anything else passes as is, giving a
        // malformed token.
        String jwt = claims.startsWith("{")
                ? base64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                        + base64.encodeToString(claims.getBytes(StandardCharsets.UTF_8)) + ".sig"
                : claims;
        // Only the access token varies here; the refresh token is null and the other two values
        // are fixed.
        return new PianoCredentials(jwt, null, "epinews-aid", "epinews-api-token");
    }
}
