/*
 * Implements the user service by handing login, profile saving and user removal to the user part
 * of the shared API client. It therefore depends on ApiService.setupInstance having run first.
 */
package com.meltenex.epinews.services.user;

import com.meltenex.epinews.api.ApiService;
import com.meltenex.epinews.api.domain.common.InvalidDataException;
import com.meltenex.epinews.api.domain.common.NetworkException;
import com.meltenex.epinews.api.domain.user.Credentials;
import com.meltenex.epinews.api.domain.user.InvalidUserCredentialsException;
import com.meltenex.epinews.api.domain.user.User;

public class ApiUserService implements UserService {

    @Override
    public User login(Credentials credentials, boolean isPianoId) throws InvalidDataException, NetworkException, InvalidUserCredentialsException {
        // The isPianoId flag is passed through unchanged; this class does not interpret it.
        return ApiService.getInstance().user().login(credentials, isPianoId);
    }

    @Override
    public void saveUserProfile(User user) throws InvalidDataException, NetworkException {
        ApiService.getInstance().user().saveUserProfile(user);
    }

    @Override
    public void removeUser(User user) throws InvalidDataException, NetworkException {
        ApiService.getInstance().user().removeUser(user);
    }
}
