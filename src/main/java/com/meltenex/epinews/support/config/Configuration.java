/*
 * Holds the portal settings built once from resources: site type, section ids, home group, service
 * and leisure lists, language, contact link and API configuration. Getters return the stored
 * values, and a few methods derive flags from them: subscriber tab, premium default and user
 * management.
 */
package com.meltenex.epinews.support.config;

import com.meltenex.epinews.api.ApiConfiguration;

import java.util.List;

/**
 * Common configuration parameters for all platform
 */
public class Configuration {

    /**
     * Stores the arguments as they are, including the list references, and nothing here checks
     * them for null.
     */
    public Configuration(
            SiteType type, int homeSectionId, boolean plus, String abbrev, List<Section> homeGroupSections,
            ApiConfiguration apiConfiguration, GeoLocation defaultGeolocation, List<String> services, List<String> leisure,
            int opinionSectionId, String portalLang, boolean isCrashlyticsEnabled, String contactUrl) {
        this.type = type;
        this.plus = plus;
        this.homeSectionId = homeSectionId;
        this.abbrev = abbrev;
        this.homeGroupSections = homeGroupSections;
        this.apiConfiguration = apiConfiguration;
        this.defaultGeolocation = defaultGeolocation;
        this.services = services;
        this.leisure = leisure;
        this.opinionSectionId = opinionSectionId;
        this.portalLang = portalLang;
        this.isCrashlyticsEnabled = isCrashlyticsEnabled;
        this.contactUrl = contactUrl;
    }

    public enum SiteType {
        TYPE_A, TYPE_B
    }

    /**
     * Pairs a section id with its display name; in the factory both come from one "id#name" entry
     * of the portal_home_group array.
     */
    public static class Section {
        private int id;
        private String name;

        public Section(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Boxed Double fields, so a coordinate can be null here, although the factory always parses
     * both from strings.
     */
    public static class GeoLocation {

        private Double latitude;

        private Double longitude;

        public GeoLocation(Double latitude, Double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        public Double getLatitude() {
            return latitude;
        }

        public Double getLongitude() {
            return longitude;
        }
    }

    /**
     * Available services. Values correspond to each service (technical names)
     */
    private List<String> services;

    /**
     * Available infomation categories for leisure section
     */
    private List<String> leisure;

    /**
     * Sections to display on home section
     */
    private List<Section> homeGroupSections;

    /**
     * Abbreviation of the portal
     */
    private String abbrev;

    /**
     * Default geolocation for services
     */
    private GeoLocation defaultGeolocation;

    /**
     * Section ID for the home tab
     */
    private int homeSectionId;

    /**
     * Section ID for the opinion tab
     */
    private int opinionSectionId;

    /**
     * Site type
     */
    private SiteType type;

    /**
     * Configuration of the Api
     */
    private ApiConfiguration apiConfiguration;

    /**
     * Plus parameter
     */
    private boolean plus;

    /**
     * Crashlytics tracking enabled
     */
    private boolean isCrashlyticsEnabled;

    /**
     * Site language
     */
    private String portalLang;

    /**
     * Url to contact with editor
     */
    private String contactUrl;

    public int getOpinionSectionId() {
        return opinionSectionId;
    }

    public String getAbbrev() {
        return abbrev;
    }

    public boolean isPlus() {
        return plus;
    }

    public List<Section> getHomeGroupSections() {
        return homeGroupSections;
    }

    public List<String> getServices() {
        return services;
    }

    public GeoLocation getDefaultGeolocation() {
        return defaultGeolocation;
    }

    public int getHomeSectionId() {
        return homeSectionId;
    }

    public List<String> getLeisure() {
        return leisure;
    }

    public ApiConfiguration getApiConfiguration() {
        return apiConfiguration;
    }

    public SiteType getType() {
        return type;
    }

    /**
     * User management is available only when the API configuration has an auth value;
     * apiConfiguration itself must not be null, or this call throws.
     */
    public boolean canManageUsers() {
        return apiConfiguration.getAuth() != null;
    }

    public boolean isCrashlyticsEnabled() {
        return isCrashlyticsEnabled;
    }

    /**
     * TYPE_A sites always show the tab; TYPE_B sites show it only when plus is true.
     */
    public boolean showSubscriberTab() {
        return getType().equals(SiteType.TYPE_A) || isPlus();
    }

    public String getPortalLang() {
        return portalLang;
    }

    /**
     * @return true if the site type is TYPE_B
     */
    public boolean isPremiumByDefault() {
        // Compared with equals on getType(), so a null type throws instead of returning false.
        return getType().equals(SiteType.TYPE_B);
    }

    public String getContactUrl() {
        return contactUrl;
    }

    /**
     * Fixed id, independent of resources and of the constructor arguments.
     */
    public int getLatestNewsId() {
        // Hardcoded
        return 99998;
    }
}
