/*
 * Pairs a list of news items with the GfkData returned alongside them, as produced by GetNews. It
 * holds the list it is given rather than a copy.
 */
package com.meltenex.epinews.application.news;

import com.meltenex.epinews.api.domain.content.GfkData;
import com.meltenex.epinews.application.news.cell.NewsItem;

import java.util.List;

public class NewsItemList {

    private List<NewsItem> newsItems;
    private GfkData gfkData;

    public NewsItemList(List<NewsItem> newsItems, GfkData gfkData) {
        this.newsItems = newsItems;
        this.gfkData = gfkData;
    }

    public List<NewsItem> getNewsItems() {
        return newsItems;
    }

    public GfkData getGfkData() {
        return gfkData;
    }
}
