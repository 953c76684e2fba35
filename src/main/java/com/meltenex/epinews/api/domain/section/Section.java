package com.meltenex.epinews.api.domain.section;

/**
 * A section of the portal. The url is null for a news section and set for a section that is an
 * outside link.
 */
public class Section {

    private final int id;
    private final String name;
    private final String url;

    public Section(int id, String name, String url) {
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
