/*
 * bind starts one load per list and unbind cancels it; the Disposable from the last bind is the
 * only state kept between the two calls.
 */
package com.meltenex.epinews.application.services.leisure.list;

import com.meltenex.epinews.api.domain.common.NetworkException;
import com.meltenex.epinews.api.domain.events.EventsService;
import com.meltenex.epinews.application.services.leisure.detail.LeisureDetailItem;
import com.meltenex.epinews.services.leisure.LeisureService;
import com.meltenex.epinews.support.location.LocationManager;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads one list of the leisure guide (the events of a category, or the businesses), each item
 * with its distance from the user's location.
 */
public class LeisureListPresenter {

    private final LocationManager locationManager;
    private final LeisureService service;
    private Disposable disposable;

    public LeisureListPresenter(LocationManager locationManager, LeisureService service) {
        this.locationManager = locationManager;
        this.service = service;
    }

    /**
     * The category is used for events only.
     */
    public void bind(LeisureListFragment screen, LeisureListFragment.Type type, EventsService.Type category) {
        // fromCallable makes the blocking service call on the io scheduler chosen below. Each
        // result is mapped to a LeisureDetailItem on that thread too, which keeps the distance
        // work off the main thread. toList keeps the service's order, and an empty result gives an
        // empty list. Any error, from the call or from the mapping, goes to showError, with true
        // only for a NetworkException.
        disposable = Single.fromCallable(() -> type == LeisureListFragment.Type.BUSINESS
                        ? service.getBusinesses()
                        : service.getEvents(category))
                .flattenAsObservable(events -> events)
                .map(event -> LeisureDetailItem.from(event, locationManager))
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(screen::showItems, t -> screen.showError(t instanceof NetworkException));
    }

    /**
     * Does nothing when bind never ran or the load has already ended.
     */
    public void unbind() {
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
    }
}
