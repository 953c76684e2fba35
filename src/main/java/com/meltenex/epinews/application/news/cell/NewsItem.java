package com.meltenex.epinews.application.news.cell;

/**
 * One row of a news list. NewsAdapter uses the type as the view type: 0 highlight, 1 highlight
 * without image, 2 default, 4 epigraph, 5 ad.
 */
public interface NewsItem {
    int getType();
}
