package com.meltenex.epinews.application.news;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltenex.epinews.R;

/**
 * Binds the list, error text, progress bar and refresh layout of fragment_news to a NewsFragment.
 */
public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or has another type; the quoted text names
    // the field in that error.
    target.newsList = Utils.findRequiredViewAsType(source, R.id.news_list, "field 'newsList'", RecyclerView.class);
    target.errorMessage = Utils.findRequiredViewAsType(source, R.id.news_error_message, "field 'errorMessage'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.news_progressbar, "field 'progressBar'", ProgressBar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.news_swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NewsFragment target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsList = null;
    target.errorMessage = null;
    target.progressBar = null;
    target.swipeRefreshLayout = null;
  }
}
