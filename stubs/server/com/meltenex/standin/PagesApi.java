package com.meltenex.standin;

import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the portal's TV guide and live pages (not the real ones): GET /services/tv and
 * GET /services/live answer stubs/data/pages/tv.html and live.html.
 */
final class PagesApi {

    private PagesApi() { }

    static void register(HttpServer server) {
        for (String page : new String[] {"tv", "live"}) {
            server.createContext("/services/" + page, exchange -> {
                if (exchange.getRequestURI().getPath().equals("/services/" + page)) {
                    PortalServer.sendHtml(exchange, 200, PortalServer.data("pages/" + page + ".html"));
                } else {
                    PortalServer.notFound(exchange);
                }
            });
        }
    }
}
