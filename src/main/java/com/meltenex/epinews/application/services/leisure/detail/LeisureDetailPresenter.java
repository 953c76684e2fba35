package com.meltenex.epinews.application.services.leisure.detail;

import com.meltenex.epinews.api.domain.common.NetworkException;
import com.meltenex.epinews.api.domain.events.EventsService;
import com.meltenex.epinews.application.services.leisure.list.LeisureListFragment;
import com.meltenex.epinews.services.leisure.LeisureService;
import com.meltenex.epinews.support.location.LocationManager;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads one leisure item for the detail screen and answers its maps and phone buttons.
 */
public class LeisureDetailPresenter {

    private final LocationManager locationManager;
    private final LeisureService service;
    private LeisureDetailScreen screen;
    private LeisureDetailItem leisure;

    public LeisureDetailPresenter(LocationManager locationManager, LeisureService service) {
        this.locationManager = locationManager;
        this.service = service;
    }

    public void bind(LeisureDetailScreen screen) {
        this.screen = screen;
    }

    /**
     * For events the subtype is the ordinal of the event category (EventsService.Type) the item
     * was listed under; businesses ignore it.
     */
    public void loadLeisure(LeisureListFragment.Type type, int subtype, String leisureId) {
        Single.fromCallable(() -> type == LeisureListFragment.Type.BUSINESS
                        ? service.getBusiness(leisureId)
                        : service.getEvent(EventsService.Type.values()[subtype], leisureId))
                .map(event -> LeisureDetailItem.from(event, locationManager))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(item -> {
                    leisure = item;
                    screen.showLeisure(item);
                }, t -> {
                    if (t instanceof NetworkException) screen.showNetworkError();
                    else screen.showDataError();
                });
    }

    public void clickMap(String mapsUrl) {
        screen.openBrowser(mapsUrl);
    }

    /**
     * The phone button is shown only for an item with a telephone number.
     */
    public void clickPhoneIcon() {
        screen.openPhoneDialog(leisure.getTelephoneNumber());
    }
}
