/*
 * Runs GetIncidents on the io scheduler and hands the result to the bound fragment on the main
 * thread. bind starts one load and keeps its disposable, which unbind disposes if the load is
 * still running.
 */
package com.meltenex.epinews.application.services.traffic;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the incidents into the bound list, or shows its error when they cannot be had.
 */
public class TrafficFragmentPresenter {

    private GetIncidents getIncidents;
    private Disposable disposable;

    public TrafficFragmentPresenter(GetIncidents getIncidents) {
        this.getIncidents = getIncidents;
    }

    void bind(TrafficFragment screen) {
        disposable = getIncidents.execute()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(screen::showIncidents, t -> screen.showError());
    }

    void unbind() {
        // The null check covers unbind being called without a prior bind.
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
    }
}
