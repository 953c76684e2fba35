package com.meltenex.epinews.api.domain.events;

/**
 * Events of the leisure agenda, by category.
 */
public interface EventsService {

    enum Type {
        PROJECTIONS,
        CONCERTS,
        THEATRE,
        PARTIES,
        MORE_CULTURE
    }
}
