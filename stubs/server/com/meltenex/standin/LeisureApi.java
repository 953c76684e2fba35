package com.meltenex.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the portal's leisure guide (not the real service), from stubs/data/leisure, in the
 * legacy format the app parses ({"lugares": [place with its "eventos"]}):
 * GET /services/leisure/events[?id=E]  the agenda's places with their events, or the one event E
 * GET /services/business[?id=B]        the businesses (a place with one entry), or business B
 */
final class LeisureApi {

    private LeisureApi() { }

    static void register(HttpServer server) {
        server.createContext("/services/leisure/events", exchange -> places(exchange, "leisure/events.json"));
        server.createContext("/services/business", exchange -> places(exchange, "leisure/business.json"));
    }

    private static void places(HttpExchange exchange, String file) throws IOException {
        String id = PortalServer.query(exchange).get("id");
        if (id == null) {
            PortalServer.sendJson(exchange, 200, PortalServer.data(file));
            return;
        }
        String place;
        try {
            place = placeOf(new JSONObject(PortalServer.data(file)).getJSONArray("lugares"), id);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        if (place == null) {
            PortalServer.notFound(exchange);
        } else {
            PortalServer.sendJson(exchange, 200, place);
        }
    }

    /** {"lugares": [the place holding event id, with that event alone]}, or null. */
    private static String placeOf(JSONArray places, String id) throws JSONException {
        for (int i = 0; i < places.length(); i++) {
            JSONObject place = places.getJSONObject(i);
            JSONArray events = place.getJSONArray("eventos");
            for (int j = 0; j < events.length(); j++) {
                if (id.equals(events.getJSONObject(j).getString("idEvento"))) {
                    place.put("eventos", new JSONArray().put(events.getJSONObject(j)));
                    return new JSONObject().put("lugares", new JSONArray().put(place)).toString();
                }
            }
        }
        return null;
    }
}
