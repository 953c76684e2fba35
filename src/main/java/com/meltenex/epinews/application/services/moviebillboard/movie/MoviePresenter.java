package com.meltenex.epinews.application.services.moviebillboard.movie;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the film of the bound screen and shows it, or the error when it cannot be had.
 */
public class MoviePresenter {

    private GetMovie getMovie;
    private Disposable disposable;

    public MoviePresenter(GetMovie getMovie) {
        this.getMovie = getMovie;
    }

    void bind(MovieActivity screen, String movieId, String cinemaId) {
        disposable = getMovie.execute(movieId, cinemaId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(screen::showMovie, t -> screen.showError());
    }

    void unbind() {
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
    }
}
