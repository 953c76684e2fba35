package com.meltenex.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Account API of the portal stand-in (not the real service), under /account: password login
 * answering the legacy user JSON (or {"error"} for unknown credentials) and profile updates (PUT).
 * Accounts come from account/users.json and are kept in memory, so later logins see saved
 * profiles; a profile saved for an id it has not seen (a Piano user) starts a new account.
 */
final class AccountApi {

    /** Profile fields a PUT may set; addresses_* go to the user's current location. */
    private static final Set<String> PROFILE_FIELDS = Set.of("nombre", "apellidos", "email", "DNI", "telefono",
            "gender", "fnacimiento", "idPortal", "recibirComunicaciones", "recibirComunicacionesTerceros",
            "addresses_street_address", "addresses_postal_code");
    private static final String ADDRESS_PREFIX = "addresses_";

    private static JSONArray accounts;

    private AccountApi() { }

    static void register(HttpServer server) {
        server.createContext("/account/login-social/movil", AccountApi::login);
        server.createContext("/account/v1/rest/usuario/", AccountApi::profile);
    }

    /** POST login_email, login_password, idPortal. */
    private static void login(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            PortalServer.sendJson(exchange, 405, "{\"error\":\"method not allowed\"}");
            return;
        }
        Map<String, String> form = PortalServer.form(exchange);
        String answer = "{\"error\":\"Usuario o contraseña incorrectos\"}";
        synchronized (AccountApi.class) {
            try {
                JSONObject account = find(form.getOrDefault("login_email", ""), form.getOrDefault("idPortal", ""));
                if (account != null && account.optString("password", null) != null
                        && account.getString("password").equals(form.get("login_password"))) {
                    answer = new JSONObject().put("data", new JSONObject()
                            .put("user", account.getJSONObject("user"))
                            .put("suscripciones", account.getJSONArray("suscripciones"))).toString();
                }
            } catch (JSONException e) {
                throw new IOException(e);
            }
        }
        PortalServer.sendJson(exchange, 200, answer);
    }

    /** PUT /account/v1/rest/usuario/{id} with the profile's form fields; needs an Authorization header. */
    private static void profile(HttpExchange exchange) throws IOException {
        String id = exchange.getRequestURI().getPath().substring("/account/v1/rest/usuario/".length());
        if (!"PUT".equals(exchange.getRequestMethod()) || id.isEmpty() || id.contains("/")) {
            PortalServer.notFound(exchange);
            return;
        }
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth == null || auth.isEmpty()) {
            PortalServer.sendJson(exchange, 401, "{\"error\":\"unauthorized\"}");
            return;
        }
        Map<String, String> form = PortalServer.form(exchange);
        String answer;
        synchronized (AccountApi.class) {
            try {
                JSONObject user = null;
                for (int i = 0; i < accounts().length(); i++) {
                    JSONObject candidate = accounts().getJSONObject(i).getJSONObject("user");
                    if (id.equals(candidate.optString("id"))) user = candidate;
                }
                if (user == null) {
                    user = new JSONObject().put("id", id);
                    accounts().put(new JSONObject().put("user", user).put("suscripciones", new JSONArray()));
                }
                JSONObject location = user.optJSONArray("person_current_location") == null ? null
                        : user.getJSONArray("person_current_location").optJSONObject(0);
                if (location == null) {
                    location = new JSONObject();
                    user.put("person_current_location", new JSONArray().put(location));
                }
                for (Map.Entry<String, String> field : form.entrySet()) {
                    String key = field.getKey();
                    if (!PROFILE_FIELDS.contains(key)) continue;
                    if (key.startsWith(ADDRESS_PREFIX)) {
                        location.put(key.substring(ADDRESS_PREFIX.length()), field.getValue());
                    } else {
                        user.put(key.equals("email") ? "idLogin" : key, field.getValue());
                    }
                }
                answer = new JSONObject().put("data", new JSONObject().put("user", user)).toString();
            } catch (JSONException e) {
                throw new IOException(e);
            }
        }
        PortalServer.sendJson(exchange, 200, answer);
    }

    /** The account with that login (case ignored) on that portal, or null. */
    private static JSONObject find(String login, String portalId) throws JSONException {
        for (int i = 0; i < accounts().length(); i++) {
            JSONObject account = accounts().getJSONObject(i);
            JSONObject user = account.getJSONObject("user");
            if (login.equalsIgnoreCase(user.optString("idLogin")) && portalId.equals(user.optString("idPortal"))) {
                return account;
            }
        }
        return null;
    }

    private static JSONArray accounts() throws JSONException {
        if (accounts == null) accounts = new JSONArray(PortalServer.data("account/users.json"));
        return accounts;
    }
}
