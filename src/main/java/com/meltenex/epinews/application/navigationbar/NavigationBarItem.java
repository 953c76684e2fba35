/*
 * Describes one bar item, which can only be made through its Builder. The Builder fills a private
 * instance field by field and checks it in build. The defaults are id 0, no icon, a null title,
 * type 0 and not a subscriber.
 */
package com.meltenex.epinews.application.navigationbar;

/**
 * One item of the bottom bar. Type 0 shows its icon and title, type 1 its icon alone; a
 * subscriber item is drawn in the premium colour.
 */
public class NavigationBarItem {

    public static final int TYPE_ICON_AND_TITLE = 0;
    public static final int TYPE_ICON = 1;

    private int id;
    private int imageRes;
    private String title;
    private int navItemType = TYPE_ICON_AND_TITLE;
    private boolean subscriber;

    private NavigationBarItem() { }

    public int getId() {
        return id;
    }

    public int getImageRes() {
        return imageRes;
    }

    public String getTitle() {
        return title;
    }

    public int getNavItemType() {
        return navItemType;
    }

    public boolean isSubscriber() {
        return subscriber;
    }

    public static class Builder {
        /**
         * The builder holds and returns this one instance. Calling build twice therefore gives the
         * same object, and a setter called after build changes an item that was already returned.
         */
        private final NavigationBarItem item = new NavigationBarItem();

        public Builder setId(int id) {
            item.id = id;
            return this;
        }

        public Builder setImageRes(int imageRes) {
            item.imageRes = imageRes;
            return this;
        }

        public Builder setTitle(String title) {
            item.title = title;
            return this;
        }

        public Builder setNavItemType(int navItemType) {
            item.navItemType = navItemType;
            return this;
        }

        public Builder setSubscriber(boolean subscriber) {
            item.subscriber = subscriber;
            return this;
        }

        /**
         * Every item needs an icon, and an item of type 0 a title.
         */
        public NavigationBarItem build() throws BuilderArgumentException {
            // A zero resource means no icon was set, because imageRes defaults to 0.
            if (item.imageRes == 0) throw new BuilderArgumentException("Navigation bar item " + item.id + " has no icon");
            // Only type 0 needs a title. For example, a type 1 item with just an icon builds
            // without one.
            if (item.navItemType == TYPE_ICON_AND_TITLE && item.title == null) {
                throw new BuilderArgumentException("Navigation bar item " + item.id + " has no title");
            }
            return item;
        }
    }

    /**
     * This exception is checked, so every caller of build must catch it or declare it.
     */
    public static class BuilderArgumentException extends Exception {
        public BuilderArgumentException(String message) {
            super(message);
        }
    }
}
