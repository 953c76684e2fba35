/*
 * Implements LeisureService from the configuration and the services HTTP API. getAvailableServices
 * maps each configured name to a typed Service with a localized label, lazily inside a Single. The
 * four event methods are blocking calls built on two helpers: fetch builds the URL, runs the GET
 * and parses the body with ApiLegacyEventsParser, and single picks one item by id from the parsed
 * list. Businesses are parsed with the MORE_CULTURE category.
 */
package com.meltenex.epinews.services.leisure;

import android.content.Context;
import android.net.Uri;

import com.meltenex.epinews.R;
import com.meltenex.epinews.api.domain.common.InvalidDataException;
import com.meltenex.epinews.api.domain.common.NetworkException;
import com.meltenex.epinews.api.domain.events.Event;
import com.meltenex.epinews.api.domain.events.EventsService;
import com.meltenex.epinews.api.infrastructure.events.ApiLegacyEventsParser;
import com.meltenex.epinews.api.support.HttpManager;
import com.meltenex.epinews.support.config.Configuration;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Services come from the configuration's available_services, in that order. The leisure guide is
 * read from the services API: "leisure/events" lists the places with their events, "business" the
 * businesses (a place with one event describing it); both take an optional "id" to fetch one.
 */
public class ApiLeisureService implements LeisureService {

    /**
     * Used only to read the service labels from string resources.
     */
    private final Context context;
    private final Configuration configuration;
    /**
     * One HttpManager per service instance, shared by every fetch.
     */
    private final HttpManager httpManager = new HttpManager();

    public ApiLeisureService(Context context, Configuration configuration) {
        this.context = context;
        this.configuration = configuration;
    }

    @Override
    public Single<List<Service>> getAvailableServices() {
        // fromCallable defers the work until subscription, so an unknown name throws then and
        // reaches the subscriber as an error, not at the moment of the call.
        return Single.fromCallable(() -> {
            List<Service> services = new ArrayList<>();
            // Names keep their configured order and are not deduplicated; a name listed twice
            // yields two entries.
            for (String name : configuration.getServices()) {
                services.add(toService(name));
            }
            return services;
        });
    }

    /**
     * An unknown name in available_services throws, like the other settings do.
     */
    private Service toService(String name) {
        // For example "tv_guide" gives a GUIDE_TV service labelled with R.string.service_tv_guide.
        return switch (name) {
            case "events" -> new Service(Service.Type.EVENTS, context.getString(R.string.service_events));
            case "business" -> new Service(Service.Type.BUSINESS, context.getString(R.string.service_business));
            case "tv_guide" -> new Service(Service.Type.GUIDE_TV, context.getString(R.string.service_tv_guide));
            case "live" -> new Service(Service.Type.IN_LIVE, context.getString(R.string.service_live));
            case "billboard" -> new Service(Service.Type.BILLBOARD, context.getString(R.string.service_billboard));
            case "traffic" -> new Service(Service.Type.TRAFFIC, context.getString(R.string.service_traffic));
            default -> throw new IllegalArgumentException("Unknown service: " + name);
        };
    }

    @Override
    public List<Event> getEvents(EventsService.Type category) throws NetworkException, InvalidDataException {
        // The category reaches only the parser and is not part of the request, so every category
        // fetches the same URL.
        return fetch("/leisure/events", null, category);
    }

    @Override
    public Event getEvent(EventsService.Type category, String id) throws NetworkException, InvalidDataException {
        // The request already asks for one id, yet the parsed list is still searched for it, so a
        // response without that id ends in InvalidDataException rather than returning some other
        // item.
        return single(fetch("/leisure/events", id, category), id);
    }

    @Override
    public List<Event> getBusinesses() throws NetworkException, InvalidDataException {
        // Businesses have no category of their own, so the parser is given MORE_CULTURE for them.
        return fetch("/business", null, EventsService.Type.MORE_CULTURE);
    }

    @Override
    public Event getBusiness(String id) throws NetworkException, InvalidDataException {
        return single(fetch("/business", id, EventsService.Type.MORE_CULTURE), id);
    }

    private List<Event> fetch(String path, String id, EventsService.Type category) throws NetworkException, InvalidDataException {
        String url = configuration.getApiConfiguration().getServicesBaseUrl() + path;
        if (id != null) {
            // Uri.encode escapes the id, e.g. "a b&c" becomes "a%20b%26c", so the id cannot add
            // query parameters.
            url += "?id=" + Uri.encode(id);
        }
        // Only parse errors are translated below; whatever httpManager.get throws passes through
        // unchanged.
        String body = httpManager.get(url);
        try {
            return new ApiLegacyEventsParser().parse(body, category);
        } catch (JSONException e) {
            // JSON errors become InvalidDataException, the same type single throws for a missing
            // id, so callers see one kind of data failure.
            throw new InvalidDataException("Invalid leisure response: " + e.getLocalizedMessage());
        }
    }

    private Event single(List<Event> events, String id) throws InvalidDataException {
        for (Event event : events) {
            // A linear scan by equals; if the list repeats an id, the first match wins.
            if (event.getId().equals(id)) return event;
        }
        throw new InvalidDataException("No leisure item " + id);
    }
}
