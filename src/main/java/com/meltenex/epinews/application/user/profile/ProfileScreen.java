/*
 * Lists what the profile presenter can ask its view to do: show data and outcome messages, toggle
 * the form and save button, and close.
 */
package com.meltenex.epinews.application.user.profile;

import com.meltenex.epinews.api.domain.user.User;

interface ProfileScreen {

    void showProfileInfo(final User user);

    void showNotAllowedUserDialog();

    void showSaveFormMessage();

    void showSaveFormErrorMessage();

    void showRemoveUserMessage();

    void showRemoveUserErrorMessage();

    void showLogoutErrorMessage();

    void hideProfileForm();

    void showSaveProfileButton();

    void hideSaveProfileButton();

    void close();

}
