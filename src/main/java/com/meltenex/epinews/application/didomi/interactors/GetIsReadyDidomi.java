/*
 * Delegates the readiness wait to the consent SDK's shared instance and keeps no state here.
 */
package com.meltenex.epinews.application.didomi.interactors;

import io.didomi.sdk.Didomi;
import io.didomi.sdk.functionalinterfaces.DidomiCallable;

public class GetIsReadyDidomi implements GetIsReady {

    @Override
    public void onReady(DidomiCallable callback) {
        Didomi.getInstance().onReady(callback);
    }
}
