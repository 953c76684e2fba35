package com.meltenex.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the portal's cinema billboard (not the real service), from stubs/data/cinema:
 * GET /services/cinema/cinemas                       every cinema (no sessions)
 * GET /services/cinema/cinemas/{id}/movies           the movies that cinema shows, with its hours
 * GET /services/cinema/cinemas/{id}/movies/{movieId} one of them in full
 * GET /covers/{file}                                 a film cover (PNG)
 */
final class CinemaApi {

    private CinemaApi() { }

    static void register(HttpServer server) {
        server.createContext("/services/cinema", CinemaApi::cinema);
        server.createContext("/covers/", CinemaApi::cover);
    }

    private static void cinema(HttpExchange exchange) throws IOException {
        String answer;
        try {
            answer = answer(exchange.getRequestURI().getPath().split("/"));
        } catch (JSONException e) {
            throw new IOException(e);
        }
        if (answer == null) {
            PortalServer.notFound(exchange);
        } else {
            PortalServer.sendJson(exchange, 200, answer);
        }
    }

    /** The answer for the path parts ["", "services", "cinema", "cinemas", id, "movies", movieId], or null. */
    private static String answer(String[] parts) throws JSONException {
        JSONArray cinemas = new JSONArray(PortalServer.data("cinema/cinemas.json"));
        if (parts.length == 4 && parts[3].equals("cinemas")) {
            for (int i = 0; i < cinemas.length(); i++) {
                cinemas.getJSONObject(i).remove("sessions");
            }
            return cinemas.toString();
        }
        JSONObject cinema = parts.length >= 6 && parts.length <= 7 && parts[3].equals("cinemas") && parts[5].equals("movies")
                ? find(cinemas, parts[4]) : null;
        if (cinema == null) return null;
        JSONArray catalog = new JSONArray(PortalServer.data("cinema/movies.json"));
        JSONArray sessions = cinema.getJSONArray("sessions");
        JSONArray movies = new JSONArray();
        for (int i = 0; i < sessions.length(); i++) {
            JSONObject movie = find(catalog, sessions.getJSONObject(i).getString("movie"));
            movie.put("hours", sessions.getJSONObject(i).getJSONArray("hours"));
            if (parts.length == 7 && parts[6].equals(movie.getString("id"))) return movie.toString();
            movies.put(movie);
        }
        return parts.length == 6 ? movies.toString() : null;
    }

    private static void cover(HttpExchange exchange) throws IOException {
        String file = exchange.getRequestURI().getPath().substring("/covers/".length());
        try (InputStream in = file.matches("[\\w-]+\\.png")
                ? CinemaApi.class.getClassLoader().getResourceAsStream("cinema/covers/" + file) : null) {
            if (in == null) {
                PortalServer.notFound(exchange);
            } else {
                PortalServer.send(exchange, 200, "image/png", in.readAllBytes());
            }
        }
    }

    private static JSONObject find(JSONArray array, String id) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            if (array.getJSONObject(i).getString("id").equals(id)) return array.getJSONObject(i);
        }
        return null;
    }
}
