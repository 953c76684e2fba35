/*
 * Pairs a list of contents with the GfkData for that list; both are stored as given, and
 * getContents returns that same list object.
 */
package com.meltenex.epinews.api.domain.content;

import java.util.List;

public class ContentList {

    private List<Content> contents;
    private GfkData gfkData;

    public ContentList(List<Content> contents, GfkData gfkData){
        this.contents = contents;
        this.gfkData = gfkData;
    }

    public List<Content> getContents() {
        return contents;
    }

    public GfkData getGfkData() {
        return gfkData;
    }
}
