package com.meltenex.epinews.application.navigationbar;

import com.meltenex.epinews.support.config.Configuration;

import java.util.List;

public interface NavigationBarScreen {

    void appendNavBarItems(List<NavigationBarItem> items);

    void showNavBarError();

    /**
     * Shows the screen of the tapped item; localPosition is its place in the bar.
     */
    void executeNavBarNavigation(NavigationBarItem item, int localPosition, Configuration config);
}
