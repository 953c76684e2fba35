package com.meltenex.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Contents side of the portal stand-in (not the real service), answering in the legacy JSON
 * shapes from content/sections.json (sections and the ids of their articles) and
 * content/articles.json (articles with their "componentes"):
 * /contents/secciones (menu sections), /contents/seccion/{id} (a section's articles),
 * /contents/ultimas (the newest articles), /contents/noticia/{id} (one article),
 * /api/config?portal={id} (remote app config, content/appconfig-{id}.json) and
 * /images/{name}.png (placeholder images, content/images).
 */
final class ContentApi {

    private ContentApi() { }

    static void register(HttpServer server) {
        server.createContext("/contents/secciones", ContentApi::sections);
        server.createContext("/contents/seccion/", ContentApi::section);
        server.createContext("/contents/ultimas", exchange -> answer(exchange, latestSection()));
        server.createContext("/contents/noticia/", ContentApi::article);
        server.createContext("/api/config", ContentApi::appConfig);
        server.createContext("/images/", ContentApi::image);
    }

    private static void sections(HttpExchange exchange) throws IOException {
        try {
            JSONArray menu = new JSONArray();
            JSONArray all = data("content/sections.json").getJSONArray("secciones");
            for (int i = 0; i < all.length(); i++) {
                JSONObject section = all.getJSONObject(i);
                if (!section.optBoolean("menu")) continue;
                JSONObject entry = new JSONObject()
                        .put("idSeccion", section.getInt("idSeccion"))
                        .put("nombre", section.getString("nombre"));
                if (section.has("url")) entry.put("url", section.getString("url"));
                menu.put(entry);
            }
            PortalServer.sendJson(exchange, 200,
                    new JSONObject().put("secciones", new JSONObject().put("seccion", menu)).toString());
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static void section(HttpExchange exchange) throws IOException {
        JSONObject section;
        try {
            section = findSection(Integer.parseInt(lastSegment(exchange)));
        } catch (NumberFormatException e) {
            section = null;
        }
        answer(exchange, section);
    }

    /** {"seccion": {"idSeccion", "nombre", "noticias": {"noticia": [...]}}, "gfk": {...}}, or 404. */
    private static void answer(HttpExchange exchange, JSONObject section) throws IOException {
        if (section == null || section.has("url")) {
            PortalServer.notFound(exchange);
            return;
        }
        try {
            JSONArray articles = new JSONArray();
            for (JSONObject article : articlesOf(section)) articles.put(article);
            JSONObject body = new JSONObject()
                    .put("seccion", new JSONObject()
                            .put("idSeccion", section.getInt("idSeccion"))
                            .put("nombre", section.getString("nombre"))
                            .put("noticias", new JSONObject().put("noticia", articles)))
                    .put("gfk", gfk(section.getString("gfk"), section.getString("gfk")));
            PortalServer.sendJson(exchange, 200, body.toString());
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** {"noticia": {...}} with the gfk data of the article's own section, or 404. */
    private static void article(HttpExchange exchange) throws IOException {
        try {
            JSONObject article = findArticle(lastSegment(exchange));
            if (article == null) {
                PortalServer.notFound(exchange);
                return;
            }
            JSONObject section = findSection(article.getJSONObject("seccion").getInt("idSeccion"));
            String code = section == null ? "noticia" : section.getString("gfk");
            article.put("gfk", gfk(code + "/" + article.getInt("id"), code));
            PortalServer.sendJson(exchange, 200, new JSONObject().put("noticia", article).toString());
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static void appConfig(HttpExchange exchange) throws IOException {
        String portal = PortalServer.query(exchange).getOrDefault("portal", "");
        String config = portal.matches("\\d+") ? PortalServer.data("content/appconfig-" + portal + ".json") : null;
        if (config == null) {
            PortalServer.notFound(exchange);
        } else {
            PortalServer.sendJson(exchange, 200, config);
        }
    }

    private static void image(HttpExchange exchange) throws IOException {
        String name = lastSegment(exchange);
        byte[] png = null;
        if (name.matches("[a-z0-9_-]+\\.png")) {
            try (InputStream in = ContentApi.class.getClassLoader().getResourceAsStream("content/images/" + name)) {
                if (in != null) png = in.readAllBytes();
            }
        }
        if (png == null) {
            PortalServer.notFound(exchange);
        } else {
            PortalServer.send(exchange, 200, "image/png", png);
        }
    }

    /** The listed articles, or for a "ultimas" section the newest ones of all sections. */
    private static List<JSONObject> articlesOf(JSONObject section) throws JSONException {
        List<JSONObject> articles = new ArrayList<>();
        if (section.has("ultimas")) {
            JSONArray all = data("content/articles.json").getJSONArray("noticia");
            for (int i = 0; i < all.length(); i++) articles.add(all.getJSONObject(i));
            // fechaCreacion is ISO text in UTC, so text order is date order
            articles.sort((a, b) -> b.optString("fechaCreacion").compareTo(a.optString("fechaCreacion")));
            return articles.subList(0, Math.min(section.getInt("ultimas"), articles.size()));
        }
        JSONArray ids = section.getJSONArray("noticias");
        for (int i = 0; i < ids.length(); i++) {
            JSONObject article = findArticle(ids.getString(i));
            if (article != null) articles.add(article);
        }
        return articles;
    }

    private static JSONObject latestSection() throws IOException {
        try {
            JSONArray all = data("content/sections.json").getJSONArray("secciones");
            for (int i = 0; i < all.length(); i++) {
                if (all.getJSONObject(i).has("ultimas")) return all.getJSONObject(i);
            }
            return null;
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static JSONObject findSection(int id) throws IOException {
        try {
            JSONArray all = data("content/sections.json").getJSONArray("secciones");
            for (int i = 0; i < all.length(); i++) {
                if (all.getJSONObject(i).getInt("idSeccion") == id) return all.getJSONObject(i);
            }
            return null;
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static JSONObject findArticle(String id) throws JSONException {
        JSONArray all = data("content/articles.json").getJSONArray("noticia");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).optString("id").equals(id)) return all.getJSONObject(i);
        }
        return null;
    }

    private static JSONObject gfk(String contentId, String code) throws JSONException {
        return new JSONObject()
                .put("contentId", contentId)
                .put("params", new JSONObject().put("c1", "<bundleId>").put("c2", code));
    }

    /** Read anew for each request, so answers never share state. */
    private static JSONObject data(String path) throws JSONException {
        return new JSONObject(PortalServer.data(path));
    }

    private static String lastSegment(HttpExchange exchange) {
        String path = exchange.getRequestURI().getPath();
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
