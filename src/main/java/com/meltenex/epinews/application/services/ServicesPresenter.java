/*
 * Runs GetServices on the io scheduler and passes the rows to the fragment's showServices on the
 * main thread. The Disposable kept from bind lets unbind cancel a load still in flight.
 */
package com.meltenex.epinews.application.services;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the services for a ServicesFragment.
 */
public class ServicesPresenter {

    private GetServices getServices;
    private Disposable disposable;

    public ServicesPresenter(GetServices getServices) {
        this.getServices = getServices;
    }

    public void bind(ServicesFragment screen) {
        disposable = getServices.execute()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(screen::showServices);
    }

    /**
     * Does nothing when bind never ran or the load has already ended.
     */
    public void unbind() {
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
    }
}
