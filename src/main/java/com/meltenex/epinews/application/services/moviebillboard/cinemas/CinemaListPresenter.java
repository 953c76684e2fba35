/*
 * Runs GetCinemas on the io scheduler and delivers the result to the bound fragment on the main
 * thread. bind starts one load and keeps its disposable, which unbind disposes if the load is
 * still running.
 */
package com.meltenex.epinews.application.services.moviebillboard.cinemas;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the cinemas into the bound list, or shows its error when they cannot be had.
 */
public class CinemaListPresenter {

    private GetCinemas getCinemas;
    private Disposable disposable;

    public CinemaListPresenter(GetCinemas getCinemas) {
        this.getCinemas = getCinemas;
    }

    void bind(CinemaListFragment screen) {
        disposable = getCinemas.execute()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(screen::showCinemas, t -> screen.showError());
    }

    void unbind() {
        // The null check covers unbind being called before any bind.
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
    }
}
