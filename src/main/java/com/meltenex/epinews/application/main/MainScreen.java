/*
 * Callbacks the presenter uses to drive the main UI: showing user status, appending labeled drawer
 * groups, applying configuration and navigating to profile, login, privacy and contact
 * destinations.
 */
package com.meltenex.epinews.application.main;

import com.meltenex.epinews.support.config.Configuration;
import com.meltenex.epinews.support.user.UserStatus;

import java.util.List;

public interface MainScreen {

    void changeUserStatus(UserStatus userStatus);

    void appendMenuItems(MenuItemLabel label, List<DrawerItem> items);

    void setupUI(Configuration configuration);

    void navigateToProfileForm();

    void navigateToLoginForm();

    void navigateToPrivacyPolicyUrl();

    void navigateToContactUrl();

    void navigateToPianoLogin(String auth);

    enum MenuItemLabel {
        PREMIUM_USER, SERVICES, SECTIONS
    }

}
