package com.meltenex.epinews.application.user.login;

import com.meltenex.epinews.api.domain.user.Credentials;
import com.meltenex.epinews.api.domain.user.User;
import com.meltenex.epinews.services.user.UserService;
import com.meltenex.epinews.support.config.Configuration;
import com.meltenex.epinews.support.user.UserManager;

import io.reactivex.Completable;

/**
 * Logs a user in with any kind of credentials and registers the result as the current user.
 * On sites where premium is the default, the login forces premium.
 */
public class LoginUser {
    private final UserService userService;
    private final UserManager userManager;
    private final Configuration configuration;

    public LoginUser(UserService userService, UserManager userManager, Configuration configuration) {
        this.userService = userService;
        this.userManager = userManager;
        this.configuration = configuration;
    }

    /**
     * The request runs on subscription; a rejected login or a failed request reaches the
     * subscriber as an error and leaves the current user unchanged.
     */
    public Completable login(Credentials credentials) {
        return Completable.fromAction(() -> {
            User user = userService.login(credentials, configuration.isPremiumByDefault());
            userManager.register(user);
        });
    }
}
