package io.didomi.sdk.functionalinterfaces;

/** Stand-in for the Didomi SDK's callback type (not the real thing): work run once the SDK is ready. */
public interface DidomiCallable {
    void call() throws Exception;
}
