/*
 * Builds the cinema rows inside a Single. On subscription it asks the billboard service for its
 * places and maps each one to a CinemaListItem, using the street of its address and the location
 * manager's distance to its geolocation. It then sorts the list by distance, ascending. Nothing is
 * fetched until subscribe.
 */
package com.meltenex.epinews.application.services.moviebillboard.cinemas;

import com.meltenex.epinews.api.domain.events.Place;
import com.meltenex.epinews.services.moviebillboard.MovieBillboardService;
import com.meltenex.epinews.support.location.LocationManager;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads the billboard's cinemas, nearest to the user first.
 */
public class GetCinemas {

    private MovieBillboardService movieBillboardService;
    private LocationManager locationManager;

    public GetCinemas(MovieBillboardService movieBillboardService, LocationManager locationManager) {
        this.movieBillboardService = movieBillboardService;
        this.locationManager = locationManager;
    }

    public Single<List<CinemaListItem>> execute() {
        // The blocking service call runs on subscription, on the caller's scheduler.
        return Single.fromCallable(() -> {
            List<CinemaListItem> items = new ArrayList<>();
            for (Place cinema : movieBillboardService.getCinemas()) {
                items.add(new CinemaListItem(cinema.getId(), cinema.getName(), cinema.getAddress().getStreet(),
                        cinema.getTelephone(), locationManager.distanceTo(cinema.getAddress().getGeoLocation())));
            }
            // Float.compare puts 120.5 before 900.0, for example; Collections.sort is stable, so
            // equal distances keep the service's order.
            Collections.sort(items, (a, b) -> Float.compare(a.getDistance(), b.getDistance()));
            return items;
        });
    }
}
