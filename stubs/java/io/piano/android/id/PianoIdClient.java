package io.piano.android.id;

/**
 * Stand-in for the Piano ID client (not the real SDK): the Piano ID endpoint and application id
 * the sign-in form talks to.
 */
public final class PianoIdClient {

    final String endpoint;
    final String aid;

    PianoIdClient(String endpoint, String aid) {
        this.endpoint = endpoint;
        this.aid = aid;
    }

    /** What a sign-in is launched with: the client to sign in against. */
    public static final class SignInContext {
        final PianoIdClient client;

        SignInContext(PianoIdClient client) {
            this.client = client;
        }
    }
}
