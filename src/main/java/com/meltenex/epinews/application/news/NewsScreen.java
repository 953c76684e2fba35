/*
 * Callbacks NewsPresenter uses to drive the news list view: clearing and appending cells, showing
 * errors, navigating, and reporting GfkData impressions.
 */
package com.meltenex.epinews.application.news;

import com.meltenex.epinews.api.domain.content.ContentId;
import com.meltenex.epinews.api.domain.content.GfkData;
import com.meltenex.epinews.application.news.cell.EpigraphNewsItem;
import com.meltenex.epinews.application.news.cell.NewsItem;

import java.util.List;

interface NewsScreen {
    void navigateToContent(ContentId contentId);

    void clearList();

    void appendNews(List<NewsItem> newsItems);

    void appendEpigraph(EpigraphNewsItem newsItem);

    void showNetworkError();

    void showDataError();

    void navigateList(int sectionId, String sectionName);

    /**
     * Called once per group fetch, with null when that fetch failed.
     */
    void sendGfkImpression(GfkData gfkData);
}
