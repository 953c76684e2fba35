/*
 * Runs GetMovies for one cinema on the io scheduler and delivers the list to the bound
 * MovieListScreen on the main thread. unbind disposes the load if it is still running.
 */
package com.meltenex.epinews.application.services.moviebillboard.movies;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * Loads the films of the bound cinema into the screen. A failed load shows an empty list.
 */
public class MovieListPresenter {

    private GetMovies getMovies;
    private Disposable disposable;

    public MovieListPresenter(GetMovies getMovies) {
        this.getMovies = getMovies;
    }

    public void bind(MovieListScreen screen, String cinemaId) {
        // Because of onErrorReturn, subscribe needs no error handler, and showMovies is the only
        // callback the screen ever gets.
        disposable = getMovies.execute(cinemaId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(t -> new ArrayList<>())
                .subscribe(screen::showMovies);
    }

    public void unbind() {
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
    }
}
