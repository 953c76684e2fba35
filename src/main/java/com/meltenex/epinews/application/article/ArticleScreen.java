package com.meltenex.epinews.application.article;

import java.util.List;

/**
 * The article pager as ArticlePresenter sees it.
 */
public interface ArticleScreen {

    void showArticles(int initialIndex, List<ArticleId> contents);
}
