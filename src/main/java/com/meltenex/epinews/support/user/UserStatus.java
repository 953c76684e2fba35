/*
 * An immutable snapshot of sign-in state that holds whether someone is logged in, which user, and
 * whether ads must be shown; the only way to build one is through the two factory methods.
 */
package com.meltenex.epinews.support.user;

import com.meltenex.epinews.api.domain.user.User;
import com.meltenex.epinews.support.config.Configuration;

public class UserStatus{
    private boolean isLogged;
    private User currentUser;

    private boolean mustShowAds;

    public static UserStatus makeWithUser(User currentUser, Configuration configuration){
        // Ads are skipped only for a premium user on a TYPE_A site. For example, TYPE_A with a
        // premium user gives false, and any other site type gives true whether or not the user is
        // premium.
        boolean mustShowAds = configuration.getType() != Configuration.SiteType.TYPE_A || !currentUser.isPremium();
        return new UserStatus(true, currentUser, mustShowAds);
    }

    public static UserStatus makeUnregistered(Configuration configuration){
        // The configuration is not read here: an unregistered status always shows ads and has a
        // null user.
        return new UserStatus(false, null, true);
    }

    private UserStatus(boolean isLogged, User currentUser, boolean mustShowAds){
        this.isLogged = isLogged;
        this.currentUser = currentUser;
        this.mustShowAds = mustShowAds;
    }

    public boolean mustShowAds() {
        return mustShowAds;
    }

    public boolean canAccessPremiumNews(){
        // isLogged is tested first, so the null user of an unregistered status is never
        // dereferenced.
        return this.isLogged() && this.getCurrentUser().isPremium();
    }

    public boolean isLogged(){
        return isLogged;
    }

    public User getCurrentUser() {
        return currentUser;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof UserStatus)) return false;
        UserStatus us = (UserStatus) obj;
        // Two logged-out statuses are equal, and two logged-in ones are equal when their login ids
        // match; the ads flag and the rest of the user are ignored.
        return this.isLogged() == us.isLogged() && (!this.isLogged() || us.getCurrentUser().getLoginId().equals(this.getCurrentUser().getLoginId()));
    }
}
