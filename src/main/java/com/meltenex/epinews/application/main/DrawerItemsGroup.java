/*
 * Pairs a group title with its entries. NavigationViewAdapter shows the title as a header row
 * above them.
 */
package com.meltenex.epinews.application.main;

import java.util.List;

/**
 * A titled group of drawer entries.
 */
public class DrawerItemsGroup {

    private final String title;
    private final List<DrawerItem> items;

    public DrawerItemsGroup(String title, List<DrawerItem> items) {
        this.title = title;
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the stored list itself, so a caller's changes show here too.
     */
    public List<DrawerItem> getItems() {
        return items;
    }
}
