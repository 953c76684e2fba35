package io.didomi.sdk.exceptions;

/** Stand-in for the Didomi SDK's exception (not the real thing): the SDK is not initialized and ready yet. */
public class DidomiNotReadyException extends Exception {

    public DidomiNotReadyException() {
        super("Didomi SDK is not ready");
    }
}
