/*
 * Turns a login response JSON into a User. Any response carrying an "error" key is rejected as bad
 * credentials. Otherwise the fields of "data.user" are copied into one shared User.Builder by a
 * series of helpers, and the caller's login type is stamped on last. Premium status is read from
 * "data" rather than "user". Missing "data" or "user" objects, or a JSONException from the login
 * id or name helpers, abort with InvalidDataException. The remaining helpers swallow their own
 * JSON errors, so a bad optional field only leaves that field unset.
 */
package com.meltenex.epinews.api.infrastructure.user;

import com.meltenex.epinews.api.domain.common.InvalidDataException;
import com.meltenex.epinews.api.domain.user.GenderManager;
import com.meltenex.epinews.api.domain.user.InvalidUserCredentialsException;
import com.meltenex.epinews.api.domain.user.User;
import com.meltenex.epinews.api.support.DateTools;

import java.text.ParseException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ApiLegacyUserParser {

    /**
     * The "error" check looks only at the key's presence, not its value, and runs before the body
     * is read. loginType is set after the try, so it is applied only when parsing succeeded, and
     * build() receives whatever fields were set.
     */
    public User parse(JSONObject jsonResponse, String loginType) throws InvalidUserCredentialsException, InvalidDataException {

        if (jsonResponse.has("error")) {
            throw new InvalidUserCredentialsException();
        }

        User.Builder builder = new User.Builder();

        try {

            // getJSONObject throws when the key is absent or not an object; the catch below turns
            // that into InvalidDataException.
            JSONObject data = jsonResponse.getJSONObject("data");
            JSONObject user = data.getJSONObject("user");

            parseLoginId(builder, user);
            parseName(builder, user);
            // Subscriptions live beside "user" inside "data", which is why this helper receives
            // data.
            parsePremium(builder, data);
            parseLastName(builder, user);
            parseEmail(builder, user);
            parseBirthDate(builder, user);
            parseDni(builder, user);
            parseAddress(builder, user);
            parsePhone(builder, user);
            parsePostalCode(builder, user);
            parseGender(builder, user);
            parseId(builder, user);
            parsePortalId(builder, user);
            parseComunications(builder, user);
            parseThirdComunications(builder, user);

        } catch (JSONException e) {
            // The message carries the org.json text so the failing key shows up in the exception.
            throw new InvalidDataException("Invalid User response: " + e.getLocalizedMessage());
        }

        builder.setLoginType(loginType);

        return builder.build();
    }

    /**
     * isNull is true both for an absent key and for JSON null, so either case leaves the login id
     * unset; a getString failure propagates and aborts parse.
     */
    private void parseLoginId(User.Builder builder, JSONObject user) throws JSONException {
        if (!user.isNull("idLogin")) {
            builder.setLoginId(user.getString("idLogin"));
        }
    }

    private void parseName(User.Builder builder, JSONObject user) throws JSONException {
        if (!user.isNull("nombre")) {
            builder.setName(user.getString("nombre"));
        }
    }

    /**
     * Premium starts false and becomes true at the first subscription that isValidSubscription
     * accepts, returning at once. For example, with [expired, current] the first entry gives false
     * and the second sets true. A missing "suscripciones" array or a non-object element lands in
     * the catch and forces false.
     */
    private void parsePremium(User.Builder builder, JSONObject data) {
        builder.setPremium(false);
        try {
            JSONArray subscriptions = data.getJSONArray("suscripciones");
            for (int i = 0; i< subscriptions.length(); i++) {
                JSONObject subscription = subscriptions.getJSONObject(i);
                boolean valid = isValidSubscription(subscription);
                if (valid) {
                    builder.setPremium(true);
                    return;
                }
            }
        } catch (JSONException e) {
            builder.setPremium(false);
        }
    }

    /**
     * Both dates go through DateTools.parseSubscriptionDate and are handed to isDateInRange. Any
     * exception, including a missing "fechaAlta" or "fechaBaja" key or an unparsable date, yields
     * false.
     */
    private boolean isValidSubscription(JSONObject subscription) {
        DateTools dateTools = DateTools.getInstance();
        try {

            return dateTools.isDateInRange(
                    dateTools.parseSubscriptionDate(subscription.getString("fechaAlta")),
                    dateTools.parseSubscriptionDate(subscription.getString("fechaBaja")));
        } catch (Exception e) {
            // Discard exception, just return false
        }

        return false;
    }

    private void parseLastName(User.Builder builder, JSONObject user) {
        try {
            if (!user.isNull("apellidos")) {
                builder.setLastName(user.getString("apellidos"));
            }
        } catch (JSONException e) {}
    }

    /**
     * The email is taken from the same "idLogin" key as the login id, so both end up holding the
     * same text.
     */
    private void parseEmail(User.Builder builder, JSONObject user) {
        try {
            if (!user.isNull("idLogin")) {
                builder.setEmail(user.getString("idLogin"));
            }
        } catch (JSONException e) {}
    }

    /**
     * The birth date goes through UserDateHelper format A. An unparsable value is dropped silently
     * and the birth date stays unset.
     */
    private void parseBirthDate(User.Builder builder, JSONObject user) {
        try {
            if (!user.isNull("fnacimiento")) {
                builder.setBirthDate(
                        UserDateHelper.toCalendarFromFormatA(user.getString("fnacimiento"))
                );
            }
        } catch (JSONException | ParseException e) {}
    }

    private void parseDni(User.Builder builder, JSONObject user) {
        try {
            if (!user.isNull("DNI")) {
                builder.setDni(user.getString("DNI"));
            }
        } catch (JSONException e) {}
    }

    /**
     * Only the first entry of "person_current_location" is used; a missing or empty array throws
     * and is swallowed, leaving the address unset.
     */
    private void parseAddress(User.Builder builder, JSONObject user) {
        try {
            JSONArray person_current_location = user.getJSONArray("person_current_location");
            JSONObject current_location = person_current_location.getJSONObject(0);
            if (!current_location.isNull("street_address")) {
                builder.setAddress(current_location.getString("street_address"));
            }
        } catch (JSONException e) {}
    }

    private void parsePhone(User.Builder builder, JSONObject user) {
        try {
            if (!user.isNull("telefono")) {
                builder.setPhone(user.getString("telefono"));
            }
        } catch (JSONException e) {}
    }

    /**
     * Reads the same first location entry as parseAddress, independently, so a missing array
     * leaves both address and postal code unset.
     */
    private void parsePostalCode(User.Builder builder, JSONObject user) {
        try {
            JSONArray person_current_location = user.getJSONArray("person_current_location");
            if (person_current_location == null || person_current_location.getJSONObject(0) == null) {
                return;
            }
            JSONObject current_location = person_current_location.getJSONObject(0);
            if (current_location.isNull("postal_code")) {
                return;
            }
            builder.setPostalCode(current_location.getString("postal_code"));
        } catch (JSONException e) {}
    }

    /**
     * The raw key is mapped by GenderManager.getGenderFromKey, and its result is passed to the
     * builder unchanged.
     */
    private void parseGender(User.Builder builder, JSONObject user) {
        try {
            if (!user.isNull("gender")) {
                builder.setGender(GenderManager.getGenderFromKey(user.getString("gender")));
            }
        } catch (JSONException e) {}
    }

    /**
     * The id is tried first as text and then as an int, so a numeric 42 ends as "42" either way.
     * If both reads fail, setId is still called, with null.
     */
    private void parseId(User.Builder builder, JSONObject user) {
        if (user.isNull("id")) {
            return;
        }
        String id = null;
        try {
            id = user.getString("id");
        } catch (JSONException e) {}
        try {
            if (id == null) id = String.valueOf(user.getInt("id"));
        } catch (JSONException e) {}
        builder.setId(id);
    }

    /**
     * Same text-then-int fallback as parseId, applied to "idPortal".
     */
    private void parsePortalId(User.Builder builder, JSONObject user) {
        if (user.isNull("idPortal")) {
            return;
        }
        String id = null;
        try {
            id = user.getString("idPortal");
        } catch (JSONException e) {}
        try {
            if (id == null) id = String.valueOf(user.getInt("idPortal"));
        } catch (JSONException e) {}
        builder.setPortalId(id);
    }

    /**
     * The flag is stored as the raw string from the response; saveUserProfile sends it back under
     * the same key.
     */
    private void parseComunications(User.Builder builder, JSONObject user) {
        try {
            if (!user.isNull("recibirComunicaciones")) {
                builder.setComunications(user.getString("recibirComunicaciones"));
            }
        } catch (JSONException e) {}
    }

    private void parseThirdComunications(User.Builder builder, JSONObject user) {
        try {
            if (!user.isNull("recibirComunicacionesTerceros")) {
                builder.setThirdComunications(
                        user.getString("recibirComunicacionesTerceros")
                );
            }
        } catch (JSONException e) {}
    }
}
