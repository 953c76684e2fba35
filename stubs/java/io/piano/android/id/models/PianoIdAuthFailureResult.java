package io.piano.android.id.models;

/** Stand-in for a failed or cancelled Piano ID sign-in (not the real SDK). */
public final class PianoIdAuthFailureResult extends PianoIdAuthResult {

    private final Exception exception;

    public PianoIdAuthFailureResult(Exception exception) {
        this.exception = exception;
    }

    @Override
    public boolean isSuccess() {
        return false;
    }

    public Exception getException() {
        return exception;
    }
}
