/*
 * Models one news item built through the nested Builder, which fills a single Content instance
 * field by field and then validates it in build. build requires title, link, body, date and the
 * three integer ids, checks that link parses as a URL, and only then derives contentId from id and
 * originId. Every other field is optional and may stay null, false or at its default. Content
 * itself has only getters, so values go in through the builder.
 */
package com.meltenex.epinews.api.domain.content;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;

public class Content {

    /**
     * Sentinel meaning an integer id was never set. id, originId and sectionId start at it, and
     * build rejects any field still equal to it, so an explicit setId(-1) is also treated as
     * missing.
     */
    private static final int UNSET_ID = -1;

    private String title;
    private String link;
    private String imageUrl;
    private String videoUrl;
    private String signature;
    private boolean hasVideo;
    /**
     * No builder method sets this. build derives it from id and originId, so it stays null on a
     * Content that never went through build.
     */
    private ContentId contentId;
    private String sectionName;
    private String subtitle;
    private Body body;
    private Date date;
    private int id = UNSET_ID;
    private int originId = UNSET_ID;
    private boolean isPremium = false;
    private int sectionId = UNSET_ID;
    private String epigraph;
    private String videoLaLiga;
    private GfkData gfkData;

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSectionName() {
        return sectionName;
    }

    public String getEpigraph() { return epigraph; }

    public String getLink() {
        return link;
    }

    public ContentId getContentId() {
        return contentId;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public Date getDate() {
        return date;
    }

    public boolean isPremium() {
        return isPremium;
    }

    public String getSignature() { return signature; }

    public String getVideoUrl() { return videoUrl; }

    public String getVideoLaLiga() { return videoLaLiga; }

    public boolean hasVideo() {
        return hasVideo;
    }

    public Body getBody() {
        return body;
    }

    public int getSectionId() {
        return sectionId;
    }

    public GfkData getGfk() {
        return gfkData;
    }

    public static class Builder {

        /**
         * The one instance this builder fills. build returns this same object, so setter calls
         * made after build change the already returned Content, and a second build returns it
         * again.
         */
        private Content content = new Content();

        /**
         * Required fields are checked in this order, and the first one missing, or a link that is
         * not a valid URL, throws IllegalStateException. Optional fields are not checked.
         */
        public Content build() {

            if (content.title == null) {
                throw new IllegalStateException("Title not found");
            }

            if (content.link == null) {
                throw new IllegalStateException("Link not found");
            }

            if (content.body == null) {
                throw new IllegalStateException("Body not found");
            }

            if (content.date == null) {
                throw new IllegalStateException("Date not found");
            }

            if (content.id == UNSET_ID) {
                throw new IllegalStateException("Id not found");
            }

            if(content.originId == UNSET_ID) {
                throw new IllegalStateException("OriginId not found");
            }

            if(content.sectionId == UNSET_ID) {
                throw new IllegalStateException("SectionId not found");
            }

            // Runs after the null checks, so a null link fails as not found and only a present
            // link reaches the parse check.
            if (!isValidUrl(content.link)) {
                throw new IllegalStateException("Link not valid");
            }

            // Done last so the id pair is taken only after both ids passed their checks; with id
            // 42 and originId 3 the result is new ContentId(42, 3).
            content.contentId = new ContentId(content.id, content.originId);

            return content;
        }

        /**
         * Uses java.net.URL parsing as the test. A string with no scheme such as "/news/1", or one
         * with an unknown scheme, throws MalformedURLException and yields false. The URL is never
         * opened or checked for reachability.
         */
        private boolean isValidUrl(String linkUrl) {
            try {
                new URL(linkUrl);
            } catch (MalformedURLException e) {
                return false;
            }
            return true;
        }

        public Builder setTitle(String title) {
            this.content.title = title;
            return this;
        }

        public Builder setLink(String link) {
            this.content.link = link;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            this.content.imageUrl = imageUrl;
            return this;
        }

        public Builder setSectionName(String articleSectionName) {
            this.content.sectionName = articleSectionName;
            return this;
        }

        public Builder setSubtitle(String subtitle) {
            this.content.subtitle = subtitle;
            return this;
        }

        public Builder setOriginId(int originId) {
            this.content.originId = originId;
            return this;
        }

        public Builder setId(int id) {
            this.content.id = id;
            return this;
        }

        public Builder setBody(Body body) {
            this.content.body = body;
            return this;
        }

        public Builder setDate(Date date) {
            this.content.date = date;
            return this;
        }

        public Builder setPremium(boolean isPremium) {
            this.content.isPremium = isPremium;
            return this;
        }

        public Builder setSignature(String signature) {
            this.content.signature = signature;
            return this;
        }

        public Builder setVideoUrl(String videoUrl) {
            this.content.videoUrl = videoUrl;
            return this;
        }

        /**
         * Named without the set prefix used by the other setters, but it likewise just stores the
         * flag later returned by Content.hasVideo.
         */
        public Builder hasVideo(boolean hasVideo) {
            this.content.hasVideo = hasVideo;
            return this;
        }

        public Builder setSectionId(int sectionId) {
            this.content.sectionId = sectionId;
            return this;
        }

        public Builder setEpigraph(String epigraph) {
            this.content.epigraph = epigraph;
            return this;
        }

        public Builder setVideoLaLiga(String videoLaLiga) {
            this.content.videoLaLiga = videoLaLiga;
            return this;
        }

        public Builder setGfk(GfkData gfk) {
            this.content.gfkData = gfk;
            return this;
        }

    }
}
