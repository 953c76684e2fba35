package com.meltenex.epinews.application.services.moviebillboard.movie;

import com.meltenex.epinews.services.moviebillboard.Movie;
import com.meltenex.epinews.services.moviebillboard.MovieBillboardService;

import io.reactivex.Single;

/**
 * Loads one film with its hours at one cinema.
 */
public class GetMovie {

    private MovieBillboardService movieBillboardService;

    public GetMovie(MovieBillboardService movieBillboardService) {
        this.movieBillboardService = movieBillboardService;
    }

    public Single<Movie> execute(String movieId, String cinemaId) {
        // The blocking service call runs on subscription, on the caller's scheduler.
        return Single.fromCallable(() -> movieBillboardService.getMovie(movieId, cinemaId));
    }
}
