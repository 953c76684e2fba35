package com.meltenex.epinews.application.services.moviebillboard.movies;

import android.text.TextUtils;

import com.meltenex.epinews.services.moviebillboard.Movie;
import com.meltenex.epinews.services.moviebillboard.MovieBillboardService;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads one cinema's films as list cells, each with that cinema's hours joined in one line.
 */
public class GetMovies {

    private MovieBillboardService movieBillboardService;

    public GetMovies(MovieBillboardService movieBillboardService) {
        this.movieBillboardService = movieBillboardService;
    }

    public Single<List<MovieListItem>> execute(String cinemaId) {
        // The blocking service call runs on subscription, on the caller's scheduler.
        return Single.fromCallable(() -> {
            List<MovieListItem> items = new ArrayList<>();
            for (Movie movie : movieBillboardService.getMovies(cinemaId)) {
                items.add(new MovieListItem(new MovieListItem.MovieId(movie.getId()), movie.getTitle(),
                        movie.getCoverUrl(), movie.getDescription(), movie.getDirector(),
                        TextUtils.join("  ·  ", movie.getHours())));
            }
            return items;
        });
    }
}
