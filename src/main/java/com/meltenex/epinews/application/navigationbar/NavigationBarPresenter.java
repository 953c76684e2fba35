/*
 * bind stores the screen and subscribes to the item loader, passing the items or a failure to the
 * screen. Taps are forwarded to the screen, and unbind ends the subscription. navBarItemClicked
 * needs bind to have run first, because screen is null until then.
 */
package com.meltenex.epinews.application.navigationbar;

import com.meltenex.epinews.support.config.Configuration;

import io.reactivex.disposables.Disposable;

/**
 * Loads the bar's items into the screen and turns item taps into navigation.
 */
public class NavigationBarPresenter {

    private final GetNavBarItems getNavBarItems;
    private NavigationBarScreen screen;
    private Disposable disposable;

    public NavigationBarPresenter(GetNavBarItems getNavBarItems) {
        this.getNavBarItems = getNavBarItems;
    }

    public void bind(NavigationBarScreen screen) {
        this.screen = screen;
        // No scheduler is set here, so the threading is whatever the Single from execute uses.
        disposable = getNavBarItems.execute().subscribe(screen::appendNavBarItems, e -> screen.showNavBarError());
    }

    public void navBarItemClicked(NavigationBarItem item, int position, Configuration config) {
        screen.executeNavBarNavigation(item, position, config);
    }

    public void unbind() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
