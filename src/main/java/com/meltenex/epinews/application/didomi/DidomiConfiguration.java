package com.meltenex.epinews.application.didomi;

/**
 * Settings of the consent SDK: the API key of the app's notice and the URL of its remote
 * configuration (null: the notice configured for the key is used).
 */
public class DidomiConfiguration {

    private static final String API_KEY = "epinews-consent-notice";
    private static final String REMOTE_CONFIG_URL = null;

    public String getApiKey() {
        return API_KEY;
    }

    public String getRemoteConfigUrl() {
        return REMOTE_CONFIG_URL;
    }
}
