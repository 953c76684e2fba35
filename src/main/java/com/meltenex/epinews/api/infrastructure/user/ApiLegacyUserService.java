/*
 * Implements UserService over the legacy account endpoints. login picks a flow by the credentials'
 * class. Password and social flows POST form data to paths under the account base URL and pass the
 * JSON reply to ApiLegacyUserParser, tagged with a login type. The PianoCredentials flow instead
 * builds the User from JWT claims and can query a remote access list for premium status.
 * saveUserProfile PUTs profile fields as form data, and removeUser posts a deletion request keyed
 * by the JWT subject and checks the reply code.
 */
package com.meltenex.epinews.api.infrastructure.user;

import android.util.Log;

import com.auth0.android.jwt.Claim;
import com.auth0.android.jwt.JWT;
import com.meltenex.epinews.api.ApiConfiguration;
import com.meltenex.epinews.api.domain.common.InvalidDataException;
import com.meltenex.epinews.api.domain.common.NetworkException;
import com.meltenex.epinews.api.domain.user.Credentials;
import com.meltenex.epinews.api.domain.user.FacebookCredentials;
import com.meltenex.epinews.api.domain.user.GenderManager;
import com.meltenex.epinews.api.domain.user.GoogleCredentials;
import com.meltenex.epinews.api.domain.user.InvalidUserCredentialsException;
import com.meltenex.epinews.api.domain.user.LinkedInCredentials;
import com.meltenex.epinews.api.domain.user.PasswordCredentials;
import com.meltenex.epinews.api.domain.user.PianoCredentials;
import com.meltenex.epinews.api.domain.user.TwitterCredentials;
import com.meltenex.epinews.api.domain.user.User;
import com.meltenex.epinews.api.domain.user.UserService;
import com.meltenex.epinews.api.support.HttpManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiLegacyUserService implements UserService {

    /**
     * Both collaborators are set once in the constructor and shared by every request this service
     * makes.
     */
    private ApiConfiguration configuration;
    private HttpManager httpManager;

    public ApiLegacyUserService(ApiConfiguration configuration, HttpManager httpManager) {
        this.configuration = configuration;
        this.httpManager = httpManager;
    }

    /**
     * The first instanceof match wins. forcePremium matters only for PianoCredentials, and any
     * other credentials type ends in an unchecked RuntimeException.
     */
    @Override
    public User login(Credentials credentials, boolean forcePremium) throws InvalidDataException, NetworkException, InvalidUserCredentialsException {

        if (credentials instanceof PasswordCredentials) {
            return loginWithLoginAndPassword((PasswordCredentials) credentials);
        } else if (credentials instanceof FacebookCredentials) {
            return loginWithFacebook((FacebookCredentials) credentials);
        } else if (credentials instanceof TwitterCredentials) {
            return loginWithTwitter((TwitterCredentials) credentials);
        } else if (credentials instanceof GoogleCredentials) {
            return loginWithGoogle((GoogleCredentials) credentials);
        } else if (credentials instanceof LinkedInCredentials) {
            return loginWithLinkedIn((LinkedInCredentials) credentials);
        } else if (credentials instanceof PianoCredentials) {
            return loginWithPiano((PianoCredentials) credentials, forcePremium);
        }

        throw new RuntimeException("Credentials method not implemented");
    }

    @Override
    public void saveUserProfile(User user) throws InvalidDataException, NetworkException {
        HashMap<String, String> params = buildParams(user);
        // The user id is appended to the path, so the user must already carry an id; it is
        // normally set by one of the login flows.
        String url = configuration.getAccountBaseUrl() + "/v1/rest/usuario/" + user.getId();
        httpManager.putFormData(url, params, configuration.getAuth());
    }

    @Override
    public void removeUser(User user) throws InvalidDataException, NetworkException {
        // This needs user.getPianoCredentials() to hold a JWT token, because the token's subject
        // claim becomes the uid of the deletion request.
        String aid = configuration.getAuth();
        String apiToken = configuration.getAuthApiToken();
        String token = user.getPianoCredentials().getToken();
        String uid = new JWT(token).getSubject();

        String url = "https://buy-eu.piano.io/api/v3/publisher/gdpr/delete?"
                + "aid=" + aid
                + "&api_token=" + apiToken
                + "&uid=" + uid
                + "&scope=ALL"
                ;
        String jsonResponse = httpManager.postFormData(url);

        try {

            // Only a "code" of "0" counts as success. Any other code raises InvalidDataException
            // with the server message. Non-JSON text, or a missing "code" or "message", falls into
            // the catch and gets the generic message.
            JSONObject jsonObject = new JSONObject(jsonResponse);
            String code = jsonObject.getString("code");
            if (!code.equals("0")) {
                String message = jsonObject.getString("message");
                throw new InvalidDataException("Invalid remove code: " + code + ": " + message);
            }

        } catch (JSONException e) {
            throw new InvalidDataException("Invalid remove json response");
        }
    }

    /**
     * Fields that are null are left out of the form, except the two communication flags, which
     * always get sent with defaults. Gender is sent only when GenderManager maps it to a non-null
     * key.
     */
    private HashMap<String, String> buildParams(User user) {
        HashMap<String, String> params = new HashMap<>();

        if (user.getName() != null) {
            params.put("nombre", user.getName());
        }

        if (user.getLastName() != null) {
            params.put("apellidos", user.getLastName());
        }

        if (user.getAddress() != null) {
            params.put("addresses_street_address", user.getAddress());
        }

        if (user.getPostalCode() != null) {
            params.put("addresses_postal_code", user.getPostalCode());
        }

        if (user.getDni() != null) {
            params.put("DNI", user.getDni());
        }

        if (user.getEmail() != null) {
            params.put("email", user.getEmail());
        }

        if (user.getPhone() != null) {
            params.put("telefono", user.getPhone());
        }

        if (user.getComunications() != null) {
            params.put("recibirComunicaciones", user.getComunications());
        } else {
            // With no stored value, the form sends "0" for recibirComunicaciones.
            params.put("recibirComunicaciones", "0");
        }

        if (user.getThirdComunications() != null) {
            params.put("recibirComunicacionesTerceros", user.getThirdComunications());
        } else {
            // With no stored value, the form sends "1" for recibirComunicacionesTerceros, a
            // different default from the one above.
            params.put("recibirComunicacionesTerceros", "1");
        }

        if (user.getId() != null) {
            params.put("id", user.getId());
        }

        if (user.getPortalId() != null) {
            params.put("idPortal", user.getPortalId());
        }

        String gender = GenderManager.getKeyFromGender(user.getGender());
        if (gender != null) {
            params.put("gender", gender);
        }

        // Any exception while formatting the birth date is printed, and "fnacimiento" is then
        // simply missing from the form.
        try {
            params.put("fnacimiento", UserDateHelper.toFormatAfromCalendar(user.getBirthDate()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return params;
    }

    /**
     * Sends the login, the password and the configured portal id. A non-JSON reply becomes
     * InvalidDataException here, while the social flows below report it as
     * InvalidUserCredentialsException.
     */
    private User loginWithLoginAndPassword(PasswordCredentials credentials) throws InvalidDataException, NetworkException, InvalidUserCredentialsException {
        HashMap<String, String> params = new HashMap<>();
        params.put("login_email", credentials.getUser());
        params.put("login_password", credentials.getPassword());
        params.put("idPortal", String.valueOf(configuration.getPortalId()));

        // This path uses a hyphen, unlike the underscore paths of the social flows.
        String url = configuration.getAccountBaseUrl() + "/login-social/movil";
        String jsonResponse = httpManager.postFormData(url, params);

        try {
            JSONObject jsonObject = new JSONObject(jsonResponse);
            return new ApiLegacyUserParser().parse(jsonObject, "email");
        } catch (JSONException e) {
            throw new InvalidDataException("User login response is not a valid JSON");
        }
    }

    /**
     * Social flows send only the provider's user id plus the portal id. The parser converts its
     * own JSON errors, so the catch here covers only a reply that is not JSON at all.
     */
    private User loginWithFacebook(FacebookCredentials credentials) throws InvalidDataException, NetworkException, InvalidUserCredentialsException {
        HashMap<String, String> params = new HashMap<>();
        params.put("facebookID", credentials.getUserId());
        params.put("idPortal", String.valueOf(configuration.getPortalId()));

        String url = configuration.getAccountBaseUrl() + "/login_social/facebook_movil";
        String jsonResponse = httpManager.postFormData(url, params);

        try {
            JSONObject jsonObject = new JSONObject(jsonResponse);
            return new ApiLegacyUserParser().parse(jsonObject, "facebook");
        } catch (JSONException e) {
            throw new InvalidUserCredentialsException();
        }
    }

    private User loginWithTwitter(TwitterCredentials credentials) throws InvalidDataException, NetworkException, InvalidUserCredentialsException {
        HashMap<String, String> params = new HashMap<>();
        params.put("twitterID", credentials.getUserId());
        params.put("idPortal", String.valueOf(configuration.getPortalId()));

        String url = configuration.getAccountBaseUrl() + "/login_social/twitter_movil";
        String jsonResponse = httpManager.postFormData(url, params);

        try {
            JSONObject jsonObject = new JSONObject(jsonResponse);
            return new ApiLegacyUserParser().parse(jsonObject, "twitter");
        } catch (JSONException e) {
            throw new InvalidUserCredentialsException();
        }
    }

    private User loginWithGoogle(GoogleCredentials credentials) throws InvalidDataException, NetworkException, InvalidUserCredentialsException {
        HashMap<String, String> params = new HashMap<>();
        params.put("googleID", credentials.getUserId());
        params.put("idPortal", String.valueOf(configuration.getPortalId()));

        String url = configuration.getAccountBaseUrl() + "/login_social/google_movil";
        String jsonResponse = httpManager.postFormData(url, params);

        try {
            JSONObject jsonObject = new JSONObject(jsonResponse);
            return new ApiLegacyUserParser().parse(jsonObject, "google");
        } catch (JSONException e) {
            throw new InvalidUserCredentialsException();
        }
    }

    private User loginWithLinkedIn(LinkedInCredentials credentials) throws InvalidDataException, NetworkException, InvalidUserCredentialsException {
        HashMap<String, String> params = new HashMap<>();
        params.put("linkedinID", credentials.getUserId());
        params.put("idPortal", String.valueOf(configuration.getPortalId()));
        String url = configuration.getAccountBaseUrl() + "/login_social/linkedin_movil";
        String jsonResponse = httpManager.postFormData(url, params);
        try {
            JSONObject jsonObject = new JSONObject(jsonResponse);
            return new ApiLegacyUserParser().parse(jsonObject, "linkedin");
        } catch (JSONException e) {
            throw new InvalidUserCredentialsException();
        }
    }

    /**
     * No account endpoint is called; the user comes entirely from the token. A JSONException,
     * which can come from isPremium, becomes InvalidUserCredentialsException. Any other exception
     * is logged and rethrown unchanged; precise rethrow lets only the declared checked exceptions
     * or unchecked ones escape.
     */
    private User loginWithPiano(PianoCredentials credentials, boolean forcePremium) throws InvalidDataException, NetworkException, InvalidUserCredentialsException {

        try {

            JWT jwt = new JWT(credentials.getToken());

            Map<String, Claim> claims = jwt.getClaims();

            Log.d("UserApi", "Login with piano id: " + claims.toString());

            boolean premium;
            // Forcing premium skips the access-list request entirely.
            if (forcePremium) {
                premium = true;
            } else {
                premium = isPremium(credentials, jwt);
            }

            Log.d("UserApi", "User Premium: " + premium);

            // The User id comes from the "sub" claim, while the login id is the token's JWT id;
            // the credentials are kept for later calls such as removeUser.
            return new User.Builder()
                    .setEmail(claims.get("email").asString())
                    .setLastName(claims.get("family_name").asString())
                    .setName(claims.get("given_name").asString())
                    .setId(claims.get("sub").asString())
                    .setLoginId(jwt.getId())
                    .setPremium(premium)
                    .setPianoCredentials(credentials)
                    .setLoginType("piano")
                    .build();

        } catch (JSONException e) {

            e.printStackTrace();
            throw new InvalidUserCredentialsException();

        } catch (Exception e) {

            Log.d("UserApi", "Error: " + e.getLocalizedMessage());
            throw e;
        }
    }

    /**
     * Issues a GET for the access list of this aid and the token subject. The result is true if
     * any entry has "granted" true; for example [{granted:false},{granted:true}] gives true, and
     * an empty list gives false. A missing "accesses" array or "granted" key throws JSONException
     * to the caller.
     */
    private boolean isPremium(PianoCredentials credentials, JWT jwt) throws NetworkException, InvalidDataException, JSONException {
        String url =
                "https://buy-eu.piano.io/api/v3/publisher/user/access/list?"
                + "api_token=" + credentials.getApiToken()
                + "&aid=" + credentials.getAid()
                + "&uid=" + jwt.getSubject();

        String apiResponse = httpManager.get(url);
        JSONObject jsonObject = new JSONObject(apiResponse);
        JSONArray accesses = jsonObject.getJSONArray("accesses");
        boolean premium = false;
        for (int i = 0; i < accesses.length(); i++) {
            JSONObject access = accesses.getJSONObject(i);
            boolean granted = access.getBoolean("granted");
            if (!granted) {
                continue;
            }
            premium = true;
        }

        return premium;
    }
}
