package com.meltenex.epinews.api.domain.user;

/**
 * The user's id at the social network, as its sign-in gave it.
 */
public class TwitterCredentials extends Credentials {

    private final String userId;

    public TwitterCredentials(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
