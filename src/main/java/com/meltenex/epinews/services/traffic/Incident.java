/*
 * An immutable record of one incident, filled by ApiTrafficService. direction and location may be
 * empty strings when the API leaves them out.
 */
package com.meltenex.epinews.services.traffic;

import java.util.Date;

/**
 * One traffic incident: what happens, since when, in which direction and where.
 */
public class Incident {

    private final String description;
    private final Date date;
    private final String direction;
    private final String location;

    public Incident(String description, Date date, String direction, String location) {
        this.description = description;
        this.date = date;
        this.direction = direction;
        this.location = location;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the stored Date instance itself, so a caller that changes it also changes this
     * incident.
     */
    public Date getDate() {
        return date;
    }

    public String getDirection() {
        return direction;
    }

    public String getLocation() {
        return location;
    }
}
