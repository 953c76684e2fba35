/*
 * Assigns the four views of an article page to an ArticleFragment's fields and clears them again,
 * so the fragment keeps no view references once its view is torn down.
 */
package com.meltenex.epinews.application.article;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltenex.epinews.R;

/**
 * Copies the article page's views from the fragment's root view onto an ArticleFragment. unbind()
 * undoes every assignment.
 */
public class ArticleFragment_ViewBinding implements Unbinder {
    private ArticleFragment target;

    /**
     * The source is the fragment's root view. Each required lookup throws if the id is absent or
     * the view has another type, and the quoted text names the field in that error.
     */
    public ArticleFragment_ViewBinding(ArticleFragment target, View source) {
        this.target = target;

        target.progressBar = Utils.findRequiredViewAsType(source, R.id.article_progressbar, "field 'progressBar'", ProgressBar.class);
        target.articleContent = Utils.findRequiredViewAsType(source, R.id.article_content, "field 'articleContent'", LinearLayout.class);
        target.articleContentLayout = Utils.findRequiredViewAsType(source, R.id.article_content_layout, "field 'articleContentLayout'", ConstraintLayout.class);
        target.premiumEpigraph = Utils.findRequiredViewAsType(source, R.id.premim_epigraph_container, "field 'premiumEpigraph'", TextView.class);
    }

    @Override
    public void unbind() {
        ArticleFragment target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means any later call stops at the check above.
        this.target = null;

        target.progressBar = null;
        target.articleContent = null;
        target.articleContentLayout = null;
        target.premiumEpigraph = null;
    }
}
