/*
 * Keeps the app's sign-in state in one observable stream. The constructor reads the stored user
 * and publishes a logged-in or unregistered status, register saves a user and publishes its
 * status, and unregister deletes the stored user and publishes an unregistered status. The subject
 * is static, so every instance publishes into the same stream, and a new subscriber at once
 * receives the latest status a BehaviorSubject holds.
 */
package com.meltenex.epinews.support.user;

import android.content.Context;
import android.util.Log;

import com.meltenex.epinews.api.domain.user.User;
import com.meltenex.epinews.support.Persistence;
import com.meltenex.epinews.support.config.Configuration;

import io.reactivex.subjects.BehaviorSubject;

import java.io.NotSerializableException;

public class SharedPreferencesUserManager implements UserManager {

    /**
     * Created empty, so it holds no value until a constructor has run; anyone who subscribes
     * earlier receives nothing until then.
     */
    public static BehaviorSubject<UserStatus> currentUserStatus = BehaviorSubject.create();

    private final Context context;
    private final Configuration configuration;

    public SharedPreferencesUserManager(Context context, Configuration configuration){
        Log.d("UserManager","Init UserStatus");
        this.configuration = configuration;
        try {
            // If reading fails with NotPersistentDataSavedException, the catch publishes an
            // unregistered status, so construction always ends with one status published.
            User currentUser = UserSharedPreferences.getInstance().getPersistent(context);
            UserStatus userStatus = UserStatus.makeWithUser(currentUser, configuration);
            currentUserStatus.onNext(userStatus);
        } catch (Persistence.NotPersistentDataSavedException e) {
            UserStatus userStatus = UserStatus.makeUnregistered(configuration);
            currentUserStatus.onNext(userStatus);
        }
        // The context is stored only after the first status is published; the read above uses the
        // parameter, not this field.
        this.context = context;
    }

    /**
     * If the user cannot be serialized, the stored user is deleted and subscribers receive an
     * unregistered status instead.
     */
    @Override
    public void register(User user) {
        UserStatus userStatus;
        try {
            // Saving comes first, so makeWithUser is reached only after setPersistent returns
            // without throwing.
            UserSharedPreferences.getInstance().setPersistent(context, user);
            userStatus = UserStatus.makeWithUser(user, configuration);
        } catch (NotSerializableException e) {
            UserSharedPreferences.getInstance().deletePersistent(context);
            userStatus = UserStatus.makeUnregistered(configuration);
        }
        Log.d("UserManager","Change UserStatus: " + userStatus.isLogged());
        // Reached from both branches, so each call publishes exactly one status.
        currentUserStatus.onNext(userStatus);
    }

    @Override
    public BehaviorSubject<UserStatus> getCurrentStatus() {
        return currentUserStatus;
    }

    @Override
    public void unregister() {
        // Storage is cleared before the new status goes out, so it is already empty when
        // subscribers receive it.
        UserSharedPreferences.getInstance().deletePersistent(context);
        Log.d("UserManager","Change UserStatus: unregister");
        currentUserStatus.onNext(UserStatus.makeUnregistered(configuration));
    }


}
