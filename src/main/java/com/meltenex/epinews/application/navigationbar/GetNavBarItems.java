package com.meltenex.epinews.application.navigationbar;

import io.reactivex.Single;

import java.util.List;

/**
 * The items of the bottom navigation bar, in display order.
 */
public interface GetNavBarItems {
    Single<List<NavigationBarItem>> execute();
}
