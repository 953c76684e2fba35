package com.meltenex.standin;

import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the portal's traffic service (not the real one):
 * GET /services/traffic/incidents  the current incidents of stubs/data/traffic/incidents.json.
 */
final class TrafficApi {

    private TrafficApi() { }

    static void register(HttpServer server) {
        server.createContext("/services/traffic", exchange -> {
            if (exchange.getRequestURI().getPath().equals("/services/traffic/incidents")) {
                PortalServer.sendJson(exchange, 200, PortalServer.data("traffic/incidents.json"));
            } else {
                PortalServer.notFound(exchange);
            }
        });
    }
}
