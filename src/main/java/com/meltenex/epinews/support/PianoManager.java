/*
 * Holds the Piano-related user logic shared across the app. It checks whether a Piano token has
 * expired, asks Piano's access API whether a user is premium, rewrites the current user's premium
 * flag and tells whether a login came through Piano. init must run before isUserPremium, which
 * reads the stored configuration. Bootstrap calls init only when user management is enabled, and
 * isInit reports whether that happened.
 */
package com.meltenex.epinews.support;

import android.util.Log;

import com.auth0.android.jwt.JWT;
import com.meltenex.epinews.api.domain.user.PianoCredentials;
import com.meltenex.epinews.api.domain.user.User;
import com.meltenex.epinews.api.support.HttpManager;
import com.meltenex.epinews.support.config.Configuration;
import com.meltenex.epinews.support.user.UserManager;

import io.reactivex.Single;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class PianoManager {

    private static PianoManager instance;
    public static final String ENDPOINT = "https://buy-eu.piano.io";

    /**
     * Created on first call and shared afterwards; the private constructor leaves this as the only
     * way to obtain one.
     */
    public static PianoManager getInstance() {
        if (instance == null) {
            instance = new PianoManager();
        }

        return instance;
    }

    private boolean isInit = false;
    private Configuration configuration;

    private PianoManager() {
    }

    public void init(Configuration config) {
        this.configuration = config;
        this.isInit = true;
    }

    public boolean isInit() {
        return isInit;
    }

    public boolean userSessionHasExpired(PianoCredentials pianoCredentials) {
        // Parsing happens before the try, so only a missing exp claim is mapped to expired below.
        JWT jwt = new JWT(pianoCredentials.getToken());

        long expDateMillis = -1;
        boolean expired = false;
        try {
            // exp is in seconds, so it is scaled to milliseconds before the current time is
            // subtracted. For example, 1,500 ms left gives 1 second and is not expired, while 500
            // ms left gives 0 after integer division and counts as expired.
            expDateMillis = (jwt.getClaim("exp").asLong() * 1000) - Calendar.getInstance().getTime().getTime();
            long tiempoSegundosPara = (expDateMillis / 1000);
            expired = tiempoSegundosPara <= 0;
        } catch (NullPointerException e) {
            // Token without an "exp" claim is treated as expired
            expired = true;
        }

        return expired;
    }

    public void updateUserStatus(UserManager manager, boolean isPremium) {
        try {
            // A missing status or current user throws here and ends in the catch below, leaving
            // the manager unchanged.
            User user = manager.getCurrentStatus().getValue().getCurrentUser();
            User.Builder builder = new User.Builder();
            // Builds a new user from the current one, copying each listed field and taking only
            // the premium flag from the argument, then registers it.
            manager.register(builder.setLoginId(user.getLoginId())
                    .setPortalId(user.getPortalId())
                    .setId(user.getId())
                    .setPremium(isPremium)
                    .setName(user.getName())
                    .setLastName(user.getLastName())
                    .setEmail(user.getEmail())
                    .setBirthDate(user.getBirthDate())
                    .setDni(user.getDni())
                    .setAddress(user.getAddress())
                    .setPhone(user.getPhone())
                    .setPostalCode(user.getPostalCode())
                    .setGender(user.getGender())
                    .setComunications(user.getComunications())
                    .setThirdComunications(user.getThirdComunications())
                    .setPianoCredentials(user.getPianoCredentials())
                    .setLoginType(user.getLoginType()).build());
        } catch (NullPointerException e) {
            // No current user: nothing to update
        }
    }

    public Single<Boolean> isUserPremium(PianoCredentials pianoCredentials) {
        // No network request is made when the configuration grants premium by default.
        if (configuration.isPremiumByDefault()) {
            return Single.just(true);

        } else {
            // The request runs when the Single is subscribed, on the subscriber's thread, because
            // Single.create does not switch threads and the response body is returned directly.
            return Single.<Boolean>create(e -> {
                try {
                    String url;
                    JWT jwt = new JWT(pianoCredentials.getToken());
                    Log.d("UserApi", "Login with piano id: " + jwt.getClaims().toString());

                    String endpoint = ENDPOINT + "/api/v3/publisher/user/access/list?"
                            + "api_token=" + pianoCredentials.getApiToken()
                            + "&aid=" + pianoCredentials.getAid()
                            + "&uid=" + jwt.getSubject();

                    // Logs the same URL with the API token masked.
                    Log.d("Piano", "Get User access list: " + ENDPOINT + "/api/v3/publisher/user/access/list?"
                            + "api_token=***"
                            + "&aid=" + pianoCredentials.getAid()
                            + "&uid=" + jwt.getSubject());
                    url = endpoint;
                    HttpManager httpService = new HttpManager();
                    String response = httpService.get(url);

                    JSONObject object = new JSONObject(response);
                    JSONArray accesses = object.getJSONArray("accesses");
                    boolean isPremium = false;
                    // The user is premium if any access entry has granted set to true; an empty
                    // array gives false.
                    for (int i = 0; i < accesses.length(); i++) {
                        JSONObject obj = accesses.getJSONObject(i);
                        if (obj.getBoolean("granted")) {

                            isPremium = true;
                        }
                    }
                    Log.d("UserApi", "User Premium: " + isPremium);

                    e.onSuccess(isPremium);
                } catch (Exception ex) {
                    // Network failures, parse errors and missing keys all end here as the Single's
                    // error.
                    e.onError(ex);
                }
            });
        }
    }

    public boolean isUserLoggedWithPianno(User user) {

        // Case is ignored in the comparison; a null login type throws a NullPointerException.
        return user.getLoginType().equalsIgnoreCase("piano");
    }

}
