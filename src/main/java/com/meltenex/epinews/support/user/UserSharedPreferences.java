/*
 * Keeps the logged-in User on the device under the key "user", through Persistence's serialized
 * SharedPreferences storage, and exposes one shared instance.
 */
package com.meltenex.epinews.support.user;

import com.meltenex.epinews.api.domain.user.User;
import com.meltenex.epinews.support.Persistence;

/**
 * The logged-in user kept on the device.
 */
public class UserSharedPreferences extends Persistence<User> {

    /**
     * Created eagerly when the class loads. The constructor is private, so this is the only
     * instance.
     */
    private static final UserSharedPreferences INSTANCE = new UserSharedPreferences();

    private UserSharedPreferences() {
        super("user");
    }

    public static UserSharedPreferences getInstance() {
        return INSTANCE;
    }
}
