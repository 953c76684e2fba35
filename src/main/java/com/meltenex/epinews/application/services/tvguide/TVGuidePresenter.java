package com.meltenex.epinews.application.services.tvguide;

import com.meltenex.epinews.support.config.Configuration;

/**
 * Gives the address of the portal's TV guide page, under the services base URL of the configuration.
 */
public class TVGuidePresenter {

    private Configuration configuration;

    public TVGuidePresenter(Configuration configuration) {
        this.configuration = configuration;
    }

    public String getPageUrl() {
        return configuration.getApiConfiguration().getServicesBaseUrl() + "/tv";
    }
}
