package com.meltenex.epinews.application.socialshare;

/**
 * What is shared: a title and a link.
 */
public class ShareInfo {

    private final String title;
    private final String url;

    public ShareInfo(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
