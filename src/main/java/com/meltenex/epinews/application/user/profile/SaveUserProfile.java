package com.meltenex.epinews.application.user.profile;

import com.meltenex.epinews.api.domain.user.User;
import com.meltenex.epinews.services.user.UserService;

import io.reactivex.Completable;

/**
 * Sends the edited profile to the account API. Keeping it as the current user is left to the
 * caller, once the save has completed.
 */
public class SaveUserProfile {
    private final UserService userService;

    public SaveUserProfile(UserService userService) {
        this.userService = userService;
    }

    public Completable execute(User user) {
        return Completable.fromAction(() -> userService.saveUserProfile(user));
    }
}
