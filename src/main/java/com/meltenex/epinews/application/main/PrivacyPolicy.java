/*
 * Immutable holder for a privacy policy URL set at construction.
 */
package com.meltenex.epinews.application.main;

public class PrivacyPolicy {

    private String url;

    public PrivacyPolicy(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
