package com.meltenex.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the portal's HTTP APIs (not the real servers): one JDK HttpServer on
 * 127.0.0.1:8089, where the base URLs of res/values/config.xml point. Each area registers its
 * endpoints in its own class; answers are built from the data files in stubs/data (on the class
 * path) by the ids and parameters asked.
 */
public final class PortalServer {

    public static final int PORT = 8089;

    private static HttpServer server;

    private PortalServer() { }

    public static synchronized void start() throws IOException {
        if (server != null) return;
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        ContentApi.register(s);
        AccountApi.register(s);
        LeisureApi.register(s);
        CinemaApi.register(s);
        TrafficApi.register(s);
        PagesApi.register(s);
        s.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "portal-standin");
            t.setDaemon(true);
            return t;
        }));
        s.start();
        server = s;
    }

    /** A data file of stubs/data as text, or null when there is none. */
    public static String data(String path) {
        try (InputStream in = PortalServer.class.getClassLoader().getResourceAsStream(path)) {
            return in == null ? null : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /** Query string parameters of the request. */
    public static Map<String, String> query(HttpExchange exchange) {
        return parse(exchange.getRequestURI().getRawQuery());
    }

    /** Form (application/x-www-form-urlencoded) parameters of the request body. */
    public static Map<String, String> form(HttpExchange exchange) throws IOException {
        return parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
    }

    private static Map<String, String> parse(String text) {
        Map<String, String> params = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) return params;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    public static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void sendJson(HttpExchange exchange, int status, String json) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    public static void sendHtml(HttpExchange exchange, int status, String html) throws IOException {
        send(exchange, status, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    public static void notFound(HttpExchange exchange) throws IOException {
        sendJson(exchange, 404, "{\"error\":\"not found\"}");
    }
}
