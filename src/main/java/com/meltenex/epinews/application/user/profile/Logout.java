package com.meltenex.epinews.application.user.profile;

import com.meltenex.epinews.support.user.UserManager;

import io.reactivex.Completable;

/**
 * Forgets the current user: the stored user is deleted and an unregistered status published.
 */
public class Logout {
    private final UserManager userManager;

    public Logout(UserManager userManager) {
        this.userManager = userManager;
    }

    public Completable execute() {
        return Completable.fromAction(userManager::unregister);
    }
}
