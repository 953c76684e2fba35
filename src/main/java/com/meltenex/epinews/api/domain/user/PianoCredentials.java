/*
 * A Credentials subtype, so it can be passed to UserService.login, carrying four strings fixed at
 * construction. The constructor's orySessionToken and orySessionRefreshToken arguments become
 * token and refreshToken, and aid and apiToken are kept as passed.
 */
package com.meltenex.epinews.api.domain.user;

public class PianoCredentials extends Credentials {

    private final String token;
    private final String refreshToken;
    private final String aid;
    private final String apiToken;

    public PianoCredentials(String orySessionToken, String orySessionRefreshToken, String aid, String apiToken){
        this.token = orySessionToken;
        this.refreshToken = orySessionRefreshToken;
        this.aid = aid;
        this.apiToken = apiToken;
    }

    public String getToken() {
        return token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getAid() {
        return aid;
    }

    public String getApiToken() {
        return apiToken;
    }
}
