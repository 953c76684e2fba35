package com.meltenex.epinews.application.article;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltenex.epinews.R;

/**
 * Copies the article pager from the activity's layout onto an ArticleActivity. unbind() undoes it.
 */
public class ArticleActivity_ViewBinding implements Unbinder {
    private ArticleActivity target;

    /**
     * Looks the view up from the window's decor view, so the content view must already be set.
     */
    public ArticleActivity_ViewBinding(ArticleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ArticleActivity_ViewBinding(ArticleActivity target, View source) {
        this.target = target;

        target.articleViewPager = Utils.findRequiredViewAsType(source, R.id.article_view_pager, "field 'articleViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ArticleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.articleViewPager = null;
    }
}
