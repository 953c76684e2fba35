/*
 * Immutable row for the traffic list, built by GetIncidents. Its four strings are final and set
 * once, and the date is held as formatted text rather than as a date value.
 */
package com.meltenex.epinews.application.services.traffic;

/**
 * One incident as the traffic list shows it; the date is already formatted.
 */
public class TrafficItem {

    private final String description;
    /**
     * Text in GetIncidents' dd/MM/yyyy HH:mm pattern.
     */
    private final String date;
    private final String direction;
    private final String location;

    public TrafficItem(String description, String date, String direction, String location) {
        this.description = description;
        this.date = date;
        this.direction = direction;
        this.location = location;
    }

    public String getDescription() {
        return description;
    }

    public String getDate() {
        return date;
    }

    public String getDirection() {
        return direction;
    }

    public String getLocation() {
        return location;
    }
}
