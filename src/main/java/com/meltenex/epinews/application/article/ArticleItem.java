package com.meltenex.epinews.application.article;

/**
 * One renderable piece of an article: its type, the text or URL it shows, and whether it belongs to
 * a premium article.
 */
public class ArticleItem {

    public enum Type {
        TITLE, KICKER, SUBTITLE, BYLINE, BODY_PARAGRAPH, IMAGE, VIDEO, VIDEO_LIGA, AD, SUBSCRIPTION_BANNER
    }

    private final Type type;
    private final String value;
    private final boolean isPremiumArticle;

    public ArticleItem(Type type) {
        this(type, null, false);
    }

    public ArticleItem(Type type, String value, boolean isPremiumArticle) {
        this.type = type;
        this.value = value;
        this.isPremiumArticle = isPremiumArticle;
    }

    public Type getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public boolean isPremiumArticle() {
        return isPremiumArticle;
    }
}
