package com.meltenex.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

/**
 * Stand-in for Piano (not the real service): an HTTPS server on 127.0.0.1:443 answering for
 * buy-eu.piano.io (the JVM maps that host here with -Djdk.net.hosts.file and trusts the
 * stand-in certificate through javax.net.ssl.trustStore). It issues Piano ID tokens to the
 * stand-in sign-in form (io.piano.android.id.StandInSignInActivity) and remembers those users;
 * the publisher API answers unpaid (no granted access) and deletes (GDPR) the users it knows.
 * Its key is piano.p12 beside the trust store (tools/standin-cert.sh), or -Dstandin.keystore.
 */
public final class PianoServer {

    public static final int PORT = 443;
    private static final char[] PASSWORD = "changeit".toCharArray();
    private static final long TOKEN_SECONDS = 3600;

    private static HttpsServer server;
    private static final byte[] signingKey = new byte[32];
    /** Users signed in through the stand-in form: email -> uid. */
    private static final Map<String, String> users = new ConcurrentHashMap<>();

    private PianoServer() { }

    public static synchronized void start() throws IOException {
        if (server != null) return;
        new SecureRandom().nextBytes(signingKey);
        HttpsServer s = HttpsServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        s.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        s.createContext("/id/token", PianoServer::token);
        s.createContext("/api/v3/publisher/user/access/list", PianoServer::accessList);
        s.createContext("/api/v3/publisher/gdpr/delete", PianoServer::gdprDelete);
        s.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "piano-standin");
            t.setDaemon(true);
            return t;
        }));
        s.start();
        server = s;
    }

    private static SSLContext sslContext() throws IOException {
        String keystore = System.getProperty("standin.keystore");
        if (keystore == null) {
            String trustStore = System.getProperty("javax.net.ssl.trustStore");
            if (trustStore == null) throw new IOException("set -Djavax.net.ssl.trustStore or -Dstandin.keystore");
            keystore = Path.of(trustStore).resolveSibling("piano.p12").toString();
        }
        try (InputStream in = Files.newInputStream(Path.of(keystore))) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, PASSWORD);
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keys, PASSWORD);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(factory.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException("stand-in key " + keystore + ": " + e, e);
        }
    }

    /** Piano ID: POST aid, email, given_name, family_name -> access and refresh token. */
    private static void token(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            PortalServer.sendJson(exchange, 405, "{\"error\":\"method not allowed\"}");
            return;
        }
        Map<String, String> form = PortalServer.form(exchange);
        String aid = form.getOrDefault("aid", "");
        String email = form.getOrDefault("email", "").trim().toLowerCase();
        if (aid.isEmpty() || !email.contains("@")) {
            PortalServer.sendJson(exchange, 400, "{\"error\":\"Email no válido\"}");
            return;
        }
        boolean newUser = !users.containsKey(email);
        String uid = users.computeIfAbsent(email, e -> "PNI" + UUID.randomUUID().toString().replace("-", "").substring(0, 12));
        long now = System.currentTimeMillis() / 1000;
        JSONObject claims = new JSONObject(Map.of(
                "iss", "https://buy-eu.piano.io", "aud", aid, "sub", uid, "jti", UUID.randomUUID().toString(),
                "email", email, "given_name", form.getOrDefault("given_name", ""),
                "family_name", form.getOrDefault("family_name", ""), "iat", now, "exp", now + TOKEN_SECONDS));
        // The stand-in sends no confirmation mails: no confirmation is ever pending.
        JSONObject answer = new JSONObject(Map.of("access_token", jwt(claims), "refresh_token", UUID.randomUUID().toString(),
                "new_user", newUser, "email_confirmation_required", false));
        PortalServer.sendJson(exchange, 200, answer.toString());
    }

    /** Publisher API: the accesses of a user. Nothing is sold here, so none is granted. */
    private static void accessList(HttpExchange exchange) throws IOException {
        Map<String, String> query = PortalServer.query(exchange);
        if (query.getOrDefault("aid", "").isEmpty() || query.getOrDefault("uid", "").isEmpty()) {
            PortalServer.sendJson(exchange, 200, "{\"code\":2,\"message\":\"aid and uid are required\"}");
            return;
        }
        PortalServer.sendJson(exchange, 200, "{\"code\":0,\"accesses\":[]}");
    }

    /** Publisher API: GDPR delete of a user it knows; code 0 on success. */
    private static void gdprDelete(HttpExchange exchange) throws IOException {
        String uid = PortalServer.query(exchange).getOrDefault("uid", "");
        boolean known = !uid.isEmpty() && users.values().remove(uid);
        PortalServer.sendJson(exchange, 200, known ? "{\"code\":0}"
                : "{\"code\":2,\"message\":" + JSONObject.quote("Unknown user " + uid) + "}");
    }

    private static String jwt(JSONObject claims) throws IOException {
        Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
        String unsigned = base64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                + "." + base64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(signingKey, "HmacSHA256"));
            return unsigned + "." + base64.encodeToString(mac.doFinal(unsigned.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }
}
