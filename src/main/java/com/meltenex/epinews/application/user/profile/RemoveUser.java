/*
 * Removes the account of the user the user manager currently holds, wrapped as a Completable so
 * the caller picks the thread.
 */
package com.meltenex.epinews.application.user.profile;

import com.meltenex.epinews.api.domain.user.User;
import com.meltenex.epinews.services.user.UserService;
import com.meltenex.epinews.support.user.UserManager;
import com.meltenex.epinews.support.user.UserStatus;

import io.reactivex.Completable;

public class RemoveUser {
    private final UserService profileUserService;
    private final UserManager userManager;

    public RemoveUser(UserService profileUserService, UserManager userManager) {
        this.profileUserService = profileUserService;
        this.userManager = userManager;
    }

    public Completable execute() {
        // The user is read when execute is called, not at subscription, so a later change of user
        // does not alter which account is removed.
        UserStatus status = userManager.getCurrentStatus().getValue();
        User user = status.getCurrentUser();
        return Completable.create(emitter -> {
                // A checked exception from the service is caught by Completable.create and
                // delivered as an error, so onComplete is reached only after the service call
                // returns normally.
                profileUserService.removeUser(user);
                emitter.onComplete();});


    }
}
