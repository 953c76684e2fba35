/*
 * Declares user account operations. login turns Credentials and a guest flag into a User and has
 * its own exception for rejected credentials; profiles can also be saved or removed.
 */
package com.meltenex.epinews.api.domain.user;

import com.meltenex.epinews.api.domain.common.InvalidDataException;
import com.meltenex.epinews.api.domain.common.NetworkException;

public interface UserService {

    User login(Credentials credentials, boolean isGuest) throws InvalidDataException, NetworkException, InvalidUserCredentialsException;

    void saveUserProfile(User user) throws InvalidDataException, NetworkException;

    void removeUser(User user) throws InvalidDataException, NetworkException;
}
