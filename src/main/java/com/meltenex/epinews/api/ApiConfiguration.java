package com.meltenex.epinews.api;

/**
 * Per-portal endpoints and identifiers, all set once in the constructor. No setters exist, so a
 * changed value needs a new instance. Only communityBaseUrl is declared final.
 */
public class ApiConfiguration {
    /**
     * Constant names are lower-case, and Enum.valueOf is case-sensitive, so any lookup by name
     * must use this exact spelling.
     */
    public enum SourceType {
        legacy,
        bbnx
    }

    //The id of the portal
    private int portalId;
    //The media of the portal
    private String media;
    //The abbreviation of the edition
    private String abbrev;
    //The url of the website
    private String portalUrl;
    //The url of the services
    private String servicesBaseUrl;
    //The url of the REST API
    private String apiRestBaseUrl;
    //The url of the contents
    private String contentsBaseUrl;
    //The url of the account api
    private String accountBaseUrl;
    //The url of the community api
    private final String communityBaseUrl;
    //The url of the cinema film covers
    private String cinemaFilmCoversBaseUrl;
    //The id of the home section
    private int homeId;
    //The realm in which this portal should authenticate
    private String auth;
    //The source type of this portal
    private SourceType sourceType;
    //The authentication API TOKEN
    private String authApiToken;
    //The Gfk Media ID
    private String gfkMediaId;

    /**
     * Most parameters are Strings in a fixed order, so swapping two of them still compiles and
     * silently misroutes requests. No argument is checked, so null is stored as given.
     */
    public ApiConfiguration(
            int portalId,
            String media,
            String abbrev,
            String portalUrl,
            String servicesBaseUrl,
            String apiRestBaseUrl,
            String contentsBaseUrl,
            String accountBaseUrl,
            String communityBaseUrl,
            String cinemaFilmCoversBaseUrl,
            int homeId,
            String auth,
            SourceType sourceType,
            String authApiToken,
            String gfkMediaId) {
        this.portalId = portalId;
        this.media = media;
        this.abbrev = abbrev;
        this.portalUrl = portalUrl;
        this.servicesBaseUrl = servicesBaseUrl;
        this.apiRestBaseUrl = apiRestBaseUrl;
        this.contentsBaseUrl = contentsBaseUrl;
        this.accountBaseUrl = accountBaseUrl;
        this.communityBaseUrl = communityBaseUrl;
        this.cinemaFilmCoversBaseUrl = cinemaFilmCoversBaseUrl;
        this.homeId = homeId;
        this.auth = auth;
        this.sourceType = sourceType;
        this.authApiToken = authApiToken;
        this.gfkMediaId = gfkMediaId;
    }

    /*
     * GETTERS
     */
    public int getPortalId() {
        return portalId;
    }

    public String getMedia() {
        return media;
    }

    public String getAbbrev() {
        return abbrev;
    }

    public String getPortalUrl() {
        return portalUrl;
    }

    public String getAuth() {
        return auth;
    }

    public String getContentsBaseUrl() {
        return contentsBaseUrl;
    }

    public String getAccountBaseUrl() {
        return accountBaseUrl;
    }

    public String getCommunityBaseUrl() {
        return communityBaseUrl;
    }

    public int getHomeId() {
        return homeId;
    }

    public String getApiRestBaseUrl() {
        return apiRestBaseUrl;
    }

    public String getCinemaFilmCoversBaseUrl() {
        return cinemaFilmCoversBaseUrl;
    }

    public String getServicesBaseUrl() {
        return servicesBaseUrl;
    }

    public SourceType getSourceType() {
        return sourceType;
    }

    public String getAuthApiToken() {
        return authApiToken;
    }

    public String getGfkMediaId() {
        return gfkMediaId;
    }
}
