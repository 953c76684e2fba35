/*
 * Maps the traffic service's incidents, in service order, to TrafficItem rows inside a Single.
 * Each date is formatted with a fixed pattern in the device's default locale. The service is only
 * called when the Single is subscribed.
 */
package com.meltenex.epinews.application.services.traffic;

import com.meltenex.epinews.services.traffic.Incident;
import com.meltenex.epinews.services.traffic.TrafficService;

import io.reactivex.Single;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Loads the current incidents as list items, dates as day/month/year hour:minute.
 */
public class GetIncidents {

    private TrafficService trafficService;

    public GetIncidents(TrafficService trafficService) {
        this.trafficService = trafficService;
    }

    public Single<List<TrafficItem>> execute() {
        // The blocking service call runs on subscription, on the caller's scheduler.
        return Single.fromCallable(() -> {
            // Created inside the callable, so each run has its own SimpleDateFormat, which is not
            // safe to share across threads. MM means month, mm means minute, and HH gives 24-hour
            // time.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
            List<TrafficItem> items = new ArrayList<>();
            for (Incident incident : trafficService.getIncidents()) {
                items.add(new TrafficItem(incident.getDescription(), dateFormat.format(incident.getDate()),
                        incident.getDirection(), incident.getLocation()));
            }
            return items;
        });
    }
}
