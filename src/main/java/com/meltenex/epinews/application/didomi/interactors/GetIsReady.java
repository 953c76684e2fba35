package com.meltenex.epinews.application.didomi.interactors;

import io.didomi.sdk.functionalinterfaces.DidomiCallable;

/**
 * Runs the callback once the consent SDK is ready.
 */
public interface GetIsReady {
    void onReady(DidomiCallable callback);
}
