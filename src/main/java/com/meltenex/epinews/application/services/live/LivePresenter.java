package com.meltenex.epinews.application.services.live;

import com.meltenex.epinews.support.config.Configuration;

/**
 * Gives the address of the portal's live page, under the services base URL of the configuration.
 */
public class LivePresenter {

    private Configuration configuration;

    public LivePresenter(Configuration configuration) {
        this.configuration = configuration;
    }

    public String getPageUrl() {
        return configuration.getApiConfiguration().getServicesBaseUrl() + "/live";
    }
}
