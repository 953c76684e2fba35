/*
 * Postal address value whose fields are set only through the nested Builder; every field, the
 * geolocation included, stays null until its setter is called.
 */
package com.meltenex.epinews.api.domain.common;

/**
 * Postal address of a place; the geolocation is optional and may stay null.
 */
public class Address {

    private String street;
    private String city;
    private String zipCode;
    private GeoLocation geoLocation;

    public String getStreet() {
        return street;
    }

    public String getCity() {
        return city;
    }

    public String getZipCode() {
        return zipCode;
    }

    public GeoLocation getGeoLocation() {
        return geoLocation;
    }

    public static class Builder {

        /**
         * The Builder writes straight into this one Address, created up front.
         */
        private Address address = new Address();

        /**
         * Returns that same object each time, so setters called after build still change the
         * Address already handed out.
         */
        public Address build() {
            return address;
        }

        public Builder setStreet(String street) {
            this.address.street = street;
            return this;
        }

        public Builder setCity(String city) {
            this.address.city = city;
            return this;
        }

        public Builder setZipCode(String zipCode) {
            this.address.zipCode = zipCode;
            return this;
        }

        public Builder setGeoLocation(GeoLocation geoLocation) {
            this.address.geoLocation = geoLocation;
            return this;
        }
    }
}
