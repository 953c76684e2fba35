package io.piano.android.id.models;

/** Stand-in for the Piano ID token pair (not the real SDK). */
public final class PianoIdToken {

    public final String accessToken;
    public final String refreshToken;
    /** True while the user has still to confirm the email address. */
    public final boolean emailConfirmationRequired;

    public PianoIdToken(String accessToken, String refreshToken, boolean emailConfirmationRequired) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.emailConfirmationRequired = emailConfirmationRequired;
    }
}
