package com.meltenex.epinews.application.services.leisure.detail;

import com.meltenex.epinews.api.domain.common.Address;
import com.meltenex.epinews.api.domain.common.GeoLocation;
import com.meltenex.epinews.api.domain.events.Event;
import com.meltenex.epinews.support.location.LocationManager;

import java.util.Locale;

/**
 * A leisure item (an event, or a business) as the list and detail screens show it. Distance and
 * maps URL are null when the place has no geolocation; telephone and price may be null too.
 */
public class LeisureDetailItem {

    private static final String MAPS_URL = "https://www.google.com/maps/search/?api=1&query=%s,%s";

    private String id;
    private String name;
    private String placeName;
    private String address;
    private String description;
    private String distance;
    private String telephoneNumber;
    private String price;
    private String mapsUrl;
    private String imageUrl;

    public static LeisureDetailItem from(Event event, LocationManager locationManager) {
        LeisureDetailItem item = new LeisureDetailItem();
        item.id = event.getId();
        item.name = event.getName();
        item.description = event.getDescription();
        item.price = event.getPrice();
        item.imageUrl = event.getImageUrl();
        item.placeName = event.getPlace().getName();
        item.telephoneNumber = event.getPlace().getTelephone();
        Address address = event.getPlace().getAddress();
        item.address = addressText(address);
        GeoLocation geoLocation = address.getGeoLocation();
        if (geoLocation != null) {
            item.distance = distanceText(locationManager.distanceTo(geoLocation));
            item.mapsUrl = String.format(Locale.US, MAPS_URL, geoLocation.getLatitude(), geoLocation.getLongitude());
        }
        return item;
    }

    /**
     * "street, zip city", leaving out the parts that are empty.
     */
    private static String addressText(Address address) {
        String town = (address.getZipCode() + " " + address.getCity()).trim();
        if (address.getStreet().isEmpty()) return town;
        return town.isEmpty() ? address.getStreet() : address.getStreet() + ", " + town;
    }

    /**
     * Whole metres under one kilometre ("350 m"), kilometres with one decimal from there on
     * ("1.2 km", in the device's locale).
     */
    public static String distanceText(float metres) {
        long rounded = Math.round(metres);
        if (rounded < 1000) return rounded + " m";
        return String.format(Locale.getDefault(), "%.1f km", metres / 1000);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPlaceName() {
        return placeName;
    }

    public String getAddress() {
        return address;
    }

    public String getDescription() {
        return description;
    }

    public String getDistance() {
        return distance;
    }

    public String getTelephoneNumber() {
        return telephoneNumber;
    }

    public String getPrice() {
        return price;
    }

    public String getMapsUrl() {
        return mapsUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
