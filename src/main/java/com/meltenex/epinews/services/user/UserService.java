/*
 * Defines the account operations the app needs: login, profile saving and user removal, each able
 * to fail with invalid data or a network error, and login also with rejected credentials.
 */
package com.meltenex.epinews.services.user;

import com.meltenex.epinews.api.domain.common.InvalidDataException;
import com.meltenex.epinews.api.domain.common.NetworkException;
import com.meltenex.epinews.api.domain.user.Credentials;
import com.meltenex.epinews.api.domain.user.InvalidUserCredentialsException;
import com.meltenex.epinews.api.domain.user.User;

public interface UserService {
    User login(Credentials credentials, boolean isPianoId) throws InvalidDataException, NetworkException, InvalidUserCredentialsException;

    void saveUserProfile(User user) throws InvalidDataException, NetworkException;

    void removeUser(User user) throws InvalidDataException, NetworkException;
}
