package io.didomi.sdk;

/**
 * Stand-in for the Didomi SDK's initialize parameters (not the real thing). The stand-in keeps the
 * API key only: it has no local or remote notice configuration to load.
 */
public class DidomiInitializeParameters {

    public final String apiKey;

    public DidomiInitializeParameters(String apiKey, String localConfigurationPath, String remoteConfigurationUrl,
                                      String providerId, boolean disableDidomiRemoteConfig) {
        this.apiKey = apiKey;
    }
}
