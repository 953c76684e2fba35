/*
 * Immutable value holder for one loaded article: the constructor stores its eight values, getters
 * return them, and nothing else changes them. The items list is kept as the same reference the
 * caller passes, and getGfk returns the stored GfkData.
 */
package com.meltenex.epinews.application.article;

import com.meltenex.epinews.api.domain.content.GfkData;

import java.util.List;

public class Article
{
    private String title;
    private String url;
    private List<ArticleItem> items;
    private int sectionId;
    private String sectionName;
    private boolean isPremium;
    private int originId;
    private GfkData gfkData;

    public Article(String title, String url, List<ArticleItem> items, int sectionId, String sectionName, boolean isPremium, int originId, GfkData gfkData)
    {
        this.title = title;
        this.url = url;
        this.items = items;
        this.sectionId = sectionId;
        this.sectionName = sectionName;
        this.isPremium = isPremium;
        this.originId = originId;
        this.gfkData = gfkData;
    }

    public String getUrl()
    {
        return url;
    }

    public List<ArticleItem> getItems()
    {
        return items;
    }

    public String getTitle()
    {
        return title;
    }

    public int getSectionId()
    {
        return sectionId;
    }

    public boolean isPremium()
    {
        return isPremium;
    }

    public int getOriginId() {
        return originId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public GfkData getGfk() {
        return gfkData;
    }
}
