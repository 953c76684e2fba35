/*
 * Holds static helpers shared by the user tests. config reads the configuration from the running
 * application, which must be a Bootstrap, and withType, userManager, pianoCredentials and login
 * all build on it. status and currentUser read the static currentUserStatus of
 * SharedPreferencesUserManager, so they see whatever any manager instance last published. find and
 * showsText search a view tree depth first.
 */
package com.meltenex.epinews.application.user;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltenex.epinews.api.domain.user.PianoCredentials;
import com.meltenex.epinews.api.domain.user.User;
import com.meltenex.epinews.api.support.HttpManager;
import com.meltenex.epinews.application.user.login.LoginUser;
import com.meltenex.epinews.services.user.ApiUserService;
import com.meltenex.epinews.support.Bootstrap;
import com.meltenex.epinews.support.config.Configuration;
import com.meltenex.epinews.support.user.SharedPreferencesUserManager;
import com.meltenex.epinews.support.user.UserStatus;

import java.util.Map;
import java.util.function.Predicate;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/** Shared steps of the user tests. */
public final class UserTests {

    private UserTests() { }

    public static Configuration config() {
        return ((Bootstrap) RuntimeEnvironment.getApplication()).getConfiguration();
    }

    /** The app's configuration as another site type. */
    public static Configuration withType(Configuration.SiteType type) {
        Configuration c = config();
        // Every field except the site type is copied from the running configuration in constructor
        // order, so any new Configuration field must be passed here too.
        return new Configuration(type, c.getHomeSectionId(), c.isPlus(), c.getAbbrev(), c.getHomeGroupSections(),
                c.getApiConfiguration(), c.getDefaultGeolocation(), c.getServices(), c.getLeisure(),
                c.getOpinionSectionId(), c.getPortalLang(), c.isCrashlyticsEnabled(), c.getContactUrl());
    }

    public static SharedPreferencesUserManager userManager() {
        // Each call builds a new manager from the application context and the current
        // configuration.
        return new SharedPreferencesUserManager(RuntimeEnvironment.getApplication(), config());
    }

    public static UserStatus status() {
        return SharedPreferencesUserManager.currentUserStatus.getValue();
    }

    public static User currentUser() {
        return status().getCurrentUser();
    }

    /** Credentials of a user signed in at the Piano ID stand-in, as its sign-in form gets them. */
    public static PianoCredentials pianoCredentials(String email, String givenName, String familyName) throws Exception {
        // The app's auth id from the API configuration is sent in the form and also placed in the
        // returned credentials.
        String aid = config().getApiConfiguration().getAuth();
        // The answer must hold access_token and refresh_token; getString throws a JSONException
        // when either is missing, which fails the calling test.
        JSONObject answer = new JSONObject(new HttpManager().postFormData("https://buy-eu.piano.io/id/token",
                Map.of("aid", aid, "email", email, "given_name", givenName, "family_name", familyName)));
        return new PianoCredentials(answer.getString("access_token"), answer.getString("refresh_token"), aid,
                config().getApiConfiguration().getAuthApiToken());
    }

    public static void login(com.meltenex.epinews.api.domain.user.Credentials credentials) {
        // blockingAwait makes the login finish before the caller goes on, and rethrows any error
        // it ends with.
        new LoginUser(new ApiUserService(), userManager(), config()).login(credentials).blockingAwait();
    }

    /** The first view under root that matches, or null. */
    public static View find(View root, Predicate<View> test) {
        // The root is tested before its children, so the first match in pre-order wins.
        if (test.test(root)) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), test);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Whether a TextView under root holds the text (drawn or not, e.g. in a closed drawer). */
    public static boolean showsText(View root, String text) {
        // contentEquals compares the text content, so a non-String CharSequence still matches, and
        // visibility is not checked.
        return find(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText())) != null;
    }
}
