/*
 * An immutable drawer entry whose id, title, type and optional extra string are all fixed at
 * construction.
 */
package com.meltenex.epinews.application.main;

/**
 * One drawer entry: a section to open, a URL to browse (additionalData) or a service screen.
 */
public class DrawerItem {

    public enum DrawerType { SECTION, URL, SERVICE }

    private final int id;
    private final String title;
    private final DrawerType type;
    /**
     * Null when the three-argument constructor is used. For a URL entry it holds the address to
     * browse.
     */
    private final String additionalData;

    public DrawerItem(int id, String title, DrawerType type) {
        this(id, title, type, null);
    }

    /**
     * Values are stored as given and nothing is checked, so a null title or type is kept.
     */
    public DrawerItem(int id, String title, DrawerType type, String additionalData) {
        this.id = id;
        this.title = title;
        this.type = type;
        this.additionalData = additionalData;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public DrawerType getType() {
        return type;
    }

    public String getAdditionalData() {
        return additionalData;
    }
}
