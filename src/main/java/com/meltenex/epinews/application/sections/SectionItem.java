package com.meltenex.epinews.application.sections;

/**
 * A row of the sections list: the section's id, the name shown and passed on to its screen, and
 * the url of a section that is an outside link (null for a news section).
 */
public class SectionItem {

    private int id;
    private String name;
    private String url;

    public SectionItem(int id, String name, String url) {
        this.id = id;
        this.name = name;
        this.url = url;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
