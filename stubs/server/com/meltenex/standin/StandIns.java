package com.meltenex.standin;

import java.io.IOException;

/** Starts every stand-in server the app talks to, once per JVM (used by the launcher and the tests). */
public final class StandIns {

    private StandIns() { }

    /**
     * Each Robolectric sandbox loads these classes anew, so "started" is kept in a JVM-wide system
     * property: a second sandbox uses the servers the first one started.
     */
    public static void start() throws IOException {
        synchronized (System.class) {
            if (System.getProperty("standin.started") != null) return;
            PortalServer.start();
            PianoServer.start();
            System.setProperty("standin.started", "true");
        }
    }
}
