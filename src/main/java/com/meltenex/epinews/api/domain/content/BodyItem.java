package com.meltenex.epinews.api.domain.content;

/**
 * One fragment of an article body: a paragraph of plain text, or an embedded player (its URL).
 */
public class BodyItem {

    public enum Type {
        TEXT,
        EMBED
    }

    private final Type type;
    private final String value;

    public BodyItem(Type type, String value) {
        this.type = type;
        this.value = value;
    }

    public Type getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
