/*
 * Cell for one news story, filled through its Builder, which checks only that a title and a
 * content id were set. The Builder writes straight into the item's fields, and its copy
 * constructor reuses the given instance instead of making a new one, so setters called through it
 * change that item in place.
 */
package com.meltenex.epinews.application.news.cell;

public class ContentNewsItem implements NewsItem {

    private String title;
    private String kicker;
    private String subtitle;
    private String imageUrl;
    private boolean premium;
    private ContentId contentId;
    private boolean hasVideo = false;
    /**
     * Defaults to 2, and NewsPresenter may set 0 or 1 for items of the bound section.
     */
    private int type = 2;

    public String getTitle() {
        return title;
    }

    public String getKicker() {
        return kicker;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isPremium() {
        return premium;
    }

    public ContentId getContentId() {
        return contentId;
    }

    public boolean hasVideo() {
        return hasVideo;
    }

    @Override
    public int getType() {
        return type;
    }

    /**
     * Pairs an item id with the id of its origin section, which NewsPresenter compares with the
     * opinion and bound section ids.
     */
    public static class ContentId {
        private int originId;
        private int id;

        /**
         * Argument order is id then originId, the reverse of the field order.
         */
        public ContentId(int id, int originId) {
            this.originId = originId;
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public int getOriginId() {
            return originId;
        }
    }

    public static class Builder {

        /**
         * Each Builder owns one instance from construction, and build returns that same instance,
         * so calling setters after build keeps changing the returned item.
         */
        private ContentNewsItem contentNewsItem = new ContentNewsItem();

        public Builder() {
        }

        public Builder(ContentNewsItem newsItem) {
            contentNewsItem = newsItem;
        }

        /**
         * Throws IllegalStateException when title or contentId is null, while all other fields may
         * stay unset.
         */
        public ContentNewsItem build() {
            if (contentNewsItem.title == null)
                throw new IllegalStateException("Title not found");

            if (contentNewsItem.contentId == null)
                throw new IllegalStateException("ContentId not found");

            return contentNewsItem;
        }

        public Builder setTitle(String title) {
            contentNewsItem.title = title;

            return this;
        }

        public Builder setContentId(ContentId contentId) {
            contentNewsItem.contentId = contentId;

            return this;
        }

        public Builder setSubTitle(String subtitle) {
            contentNewsItem.subtitle = subtitle;

            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            contentNewsItem.imageUrl = imageUrl;

            return this;
        }

        public Builder setKicker(String kicker) {
            contentNewsItem.kicker = kicker;

            return this;
        }

        public Builder setPremium(boolean premium) {
            contentNewsItem.premium = premium;

            return this;
        }

        public Builder setType(int type) {
            contentNewsItem.type = type;

            return this;
        }

        public Builder setHasVideo(boolean hasVideo) {
            contentNewsItem.hasVideo = hasVideo;

            return this;
        }

    }

}
