/*
 * Builds the four portal API services for one ApiConfiguration and hands them out through one
 * process-wide instance. setupInstance constructs a new ApiService, whose constructor creates a
 * single HttpManager for the content, section, user and config services, and publishes it.
 * getInstance returns whichever instance was published last. setupInstance must run before
 * getInstance, and service references taken earlier keep the old configuration after a new setup.
 */
package com.meltenex.epinews.api;

import com.meltenex.epinews.api.domain.config.ConfigService;
import com.meltenex.epinews.api.domain.content.ContentService;
import com.meltenex.epinews.api.domain.section.SectionService;
import com.meltenex.epinews.api.domain.user.UserService;
import com.meltenex.epinews.api.infrastructure.config.ApiLegacyConfigService;
import com.meltenex.epinews.api.infrastructure.content.ApiLegacyContentService;
import com.meltenex.epinews.api.infrastructure.section.ApiLegacySectionService;
import com.meltenex.epinews.api.infrastructure.user.ApiLegacyUserService;
import com.meltenex.epinews.api.support.HttpManager;

/**
 * Entry point to the portal's APIs. setupInstance builds every service for one ApiConfiguration
 * and replaces the instance in use, so a changed configuration needs a new setupInstance call.
 */
public class ApiService {

    /**
     * volatile so an instance published by setupInstance on one thread is seen fully built by
     * getInstance on another.
     */
    private static volatile ApiService instance;

    private final ApiConfiguration configuration;
    private final ContentService contentService;
    private final SectionService sectionService;
    private final UserService userService;
    private final ConfigService configService;

    private ApiService(ApiConfiguration configuration) {
        this.configuration = configuration;
        // All four services get this one HttpManager; it holds only a timeout constant, so sharing
        // it carries no per-service state.
        HttpManager httpManager = new HttpManager();
        this.contentService = new ApiLegacyContentService(configuration, httpManager);
        this.sectionService = new ApiLegacySectionService(configuration, httpManager);
        this.userService = new ApiLegacyUserService(configuration, httpManager);
        this.configService = new ApiLegacyConfigService(configuration, httpManager);
    }

    public static void setupInstance(ApiConfiguration configuration) {
        instance = new ApiService(configuration);
    }

    /**
     * Throws IllegalStateException until setupInstance has run.
     */
    public static ApiService getInstance() {
        // Read once into a local so the null check and the return see the same instance even if
        // setupInstance runs in between.
        ApiService current = instance;
        if (current == null) {
            throw new IllegalStateException("ApiService.setupInstance has not been called");
        }
        return current;
    }

    /**
     * The configuration the services were built with.
     */
    public ApiConfiguration getConfiguration() {
        return configuration;
    }

    public ContentService content() {
        return contentService;
    }

    public SectionService section() {
        return sectionService;
    }

    public UserService user() {
        return userService;
    }

    public ConfigService config() {
        return configService;
    }
}
