package io.piano.android.id.models;

/** Stand-in for the result of a Piano ID sign-in (not the real SDK): a success or a failure. */
public abstract class PianoIdAuthResult {

    public abstract boolean isSuccess();
}
