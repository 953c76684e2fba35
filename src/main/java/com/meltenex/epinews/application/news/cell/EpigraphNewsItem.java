package com.meltenex.epinews.application.news.cell;

/**
 * The title row of a news group; a tap opens the group's section.
 */
public class EpigraphNewsItem implements NewsItem {

    private String title;
    private int sectionId;

    public EpigraphNewsItem(String title, int sectionId) {
        this.title = title;
        this.sectionId = sectionId;
    }

    public String getTitle() {
        return title;
    }

    public int getSectionId() {
        return sectionId;
    }

    @Override
    public int getType() {
        return 4;
    }
}
