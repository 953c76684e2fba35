/*
 * Holds a content id string and a map of string parameters as given; getParams returns the stored
 * map itself, so callers share it.
 */
package com.meltenex.epinews.api.domain.content;

import java.util.HashMap;

public class GfkData {

    private String contentId;
    private HashMap<String, String> params;

    public GfkData(String contentId, HashMap<String, String> params) {
        this.contentId = contentId;
        this.params = params;
    }

    public String getContentId() {
        return contentId;
    }

    public HashMap<String, String> getParams() {
        return params;
    }

}
