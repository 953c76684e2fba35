package com.meltenex.epinews.api.domain.content;

/**
 * Identifies one article: its own id and the id of the section it is listed from (origin).
 */
public class ContentId {

    private final int id;
    private final int originId;

    public ContentId(int id, int originId) {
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
