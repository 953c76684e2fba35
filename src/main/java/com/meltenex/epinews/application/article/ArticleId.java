package com.meltenex.epinews.application.article;

/**
 * Identifies one article of the pager: its id and the origin (section) it was listed from.
 */
public class ArticleId {

    private final int id;
    private final int originId;

    public ArticleId(int id, int originId) {
        this.id = id;
        this.originId = originId;
    }

    public int getId() {
        return id;
    }

    public int getOriginId() {
        return originId;
    }
}
