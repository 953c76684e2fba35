/*
 * Immutable value for one cinema row, built by GetCinemas and read by the list adapter. All five
 * fields are final and set once in the constructor.
 */
package com.meltenex.epinews.application.services.moviebillboard.cinemas;

/**
 * One cinema of the list, with its distance from the user in metres.
 */
public class CinemaListItem {

    private final String id;
    private final String name;
    private final String address;
    private final String telephone;
    /**
     * Serves as the sort key, smallest first, and is also formatted as text for the cell.
     */
    private final float distance;

    public CinemaListItem(String id, String name, String address, String telephone, float distance) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.telephone = telephone;
        this.distance = distance;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getTelephone() {
        return telephone;
    }

    public float getDistance() {
        return distance;
    }
}
