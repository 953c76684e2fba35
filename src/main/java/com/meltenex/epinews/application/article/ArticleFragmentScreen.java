package com.meltenex.epinews.application.article;

import android.content.Intent;

/**
 * One article page as ArticleFragmentPresenter sees it.
 */
public interface ArticleFragmentScreen {

    void clean();

    void loadArticle(Article article);

    void shareArticle(Intent intent);
}
