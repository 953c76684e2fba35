package com.meltenex.epinews.support.user;

import com.meltenex.epinews.api.domain.user.User;

import io.reactivex.subjects.BehaviorSubject;

/**
 * Holds the logged-in user and publishes each change of the login status.
 */
public interface UserManager {

    void register(User user);

    BehaviorSubject<UserStatus> getCurrentStatus();

    void unregister();
}
