package io.piano.android.id;

/**
 * Stand-in for the Piano ID SDK entry point (not the real SDK): keeps the client made by init()
 * and hands out the sign-in context that PianoIdAuthResultContract launches.
 */
public final class PianoId {

    private static PianoIdClient client;

    private PianoId() { }

    public static PianoIdClient init(String endpoint, String aid) {
        client = new PianoIdClient(endpoint, aid);
        return client;
    }

    /** Throws IllegalStateException when init() has not run. */
    public static PianoIdClient.SignInContext signIn() {
        if (client == null) throw new IllegalStateException("PianoId.init() must be called first");
        return new PianoIdClient.SignInContext(client);
    }
}
