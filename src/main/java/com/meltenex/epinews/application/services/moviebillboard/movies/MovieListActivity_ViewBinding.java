/*
 * Binds the movieList and progressBar fields of a MovieListActivity to views found under a root
 * view, the window's decor view by default, and clears them again on unbind. Each lookup fails if
 * the view with that id is missing or is of the wrong type.
 */
package com.meltenex.epinews.application.services.moviebillboard.movies;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltenex.epinews.R;

public class MovieListActivity_ViewBinding implements Unbinder {
  private MovieListActivity target;

  public MovieListActivity_ViewBinding(MovieListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MovieListActivity_ViewBinding(MovieListActivity target, View source) {
    this.target = target;

    target.movieList = Utils.findRequiredViewAsType(source, R.id.movie_list, "field 'movieList'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.movie_list_progressbar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    MovieListActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.movieList = null;
    target.progressBar = null;
  }
}
