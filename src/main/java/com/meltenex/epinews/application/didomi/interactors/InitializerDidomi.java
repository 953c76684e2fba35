/*
 * Starts the Didomi SDK with the API key and remote configuration URL from the injected
 * configuration, passing null or false for the remaining parameters.
 */
package com.meltenex.epinews.application.didomi.interactors;

import android.app.Application;
import android.util.Log;

import com.meltenex.epinews.application.didomi.DidomiConfiguration;

import io.didomi.sdk.Didomi;
import io.didomi.sdk.DidomiInitializeParameters;

public class InitializerDidomi implements Initializer {

    private final DidomiConfiguration configuration;

    public InitializerDidomi(DidomiConfiguration configuration) {
        this.configuration = configuration;
    }

    @Override
    public void init(Application application) throws Exception {
        // The URL is logged under the same tag string that DidomiManager exposes.
        Log.d("Didomi", "Remote config url: " + configuration.getRemoteConfigUrl());
        DidomiInitializeParameters parameters = new DidomiInitializeParameters(
                configuration.getApiKey(),
                null,
                configuration.getRemoteConfigUrl(),
                null,
                false
        );

        // Any exception from initialize propagates to the caller through the throws clause.
        Didomi.getInstance().initialize(application, parameters);
    }
}
