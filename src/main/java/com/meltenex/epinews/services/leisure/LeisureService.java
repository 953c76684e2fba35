package com.meltenex.epinews.services.leisure;

import com.meltenex.epinews.api.domain.common.InvalidDataException;
import com.meltenex.epinews.api.domain.common.NetworkException;
import com.meltenex.epinews.api.domain.events.Event;
import com.meltenex.epinews.api.domain.events.EventsService;

import io.reactivex.Single;

import java.util.List;

/**
 * The services the portal offers and its leisure guide: events by category and businesses, both
 * read as events held at a place.
 */
public interface LeisureService {

    Single<List<Service>> getAvailableServices();

    List<Event> getEvents(EventsService.Type category) throws NetworkException, InvalidDataException;

    Event getEvent(EventsService.Type category, String id) throws NetworkException, InvalidDataException;

    List<Event> getBusinesses() throws NetworkException, InvalidDataException;

    Event getBusiness(String id) throws NetworkException, InvalidDataException;
}
