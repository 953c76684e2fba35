package io.piano.android.id.models;

/** Stand-in for a successful Piano ID sign-in (not the real SDK). */
public final class PianoIdAuthSuccessResult extends PianoIdAuthResult {

    private final PianoIdToken token;
    private final boolean newUser;

    public PianoIdAuthSuccessResult(PianoIdToken token, boolean newUser) {
        this.token = token;
        this.newUser = newUser;
    }

    @Override
    public boolean isSuccess() {
        return true;
    }

    public PianoIdToken getToken() {
        return token;
    }

    public boolean isNewUser() {
        return newUser;
    }
}
