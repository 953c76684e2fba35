package com.meltenex.epinews.api.domain.config;

/**
 * Remote app settings. Any value may be null, meaning the remote config does not set it.
 */
public class AppConfig {

    private final String type;
    private final String accountBaseUrl;
    private final String accountPortalAuth;

    public AppConfig(String type, String accountBaseUrl, String accountPortalAuth) {
        this.type = type;
        this.accountBaseUrl = accountBaseUrl;
        this.accountPortalAuth = accountPortalAuth;
    }

    public String getType() {
        return type;
    }

    public String getAccountBaseUrl() {
        return accountBaseUrl;
    }

    public String getAccountPortalAuth() {
        return accountPortalAuth;
    }
}
