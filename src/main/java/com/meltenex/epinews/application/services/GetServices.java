/*
 * Turns the leisure service's available services into ServiceItem rows. The single list is
 * flattened into an Observable, and each service is mapped to its type, its name and a drawable
 * picked by iconOf. toList then gathers them back into one list in the source order. An empty
 * source list yields an empty row list, and a failure of getAvailableServices reaches the
 * subscriber as the Single's error.
 */
package com.meltenex.epinews.application.services;

import com.meltenex.epinews.R;
import com.meltenex.epinews.services.leisure.LeisureService;
import com.meltenex.epinews.services.leisure.Service;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

/**
 * The available services as rows of the services tab, in the configured order, each with its icon.
 */
public class GetServices {

    private LeisureService leisureService;

    public GetServices(LeisureService leisureService) {
        this.leisureService = leisureService;
    }

    public Single<List<ServiceItem>> execute() {
        return leisureService.getAvailableServices()
                .flatMapObservable(Observable::fromIterable)
                .map(service -> new ServiceItem(service.getType(), service.getName(), iconOf(service.getType())))
                .toList();
    }

    /**
     * The switch expression has no default, so it compiles only while it names every Service.Type;
     * a new type needs its icon added here.
     */
    private int iconOf(Service.Type type) {
        return switch (type) {
            case EVENTS -> R.drawable.ic_service_events;
            case BUSINESS -> R.drawable.ic_service_business;
            case GUIDE_TV -> R.drawable.ic_service_tv_guide;
            case IN_LIVE -> R.drawable.ic_service_live;
            case BILLBOARD -> R.drawable.ic_service_billboard;
            case TRAFFIC -> R.drawable.ic_service_traffic;
        };
    }
}
