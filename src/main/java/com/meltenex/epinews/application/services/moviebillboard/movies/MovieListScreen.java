package com.meltenex.epinews.application.services.moviebillboard.movies;

import java.util.List;

/**
 * What MovieListPresenter needs from the screen that shows one cinema's films.
 */
public interface MovieListScreen {

    void showMovies(List<MovieListItem> movieListItems);
}
