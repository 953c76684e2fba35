/*
 * Venue value filled through the nested Builder, which creates one Place up front and writes each
 * setter into it. Unset fields stay null, and build returns that same object every time, so later
 * setter calls change an already built Place.
 */
package com.meltenex.epinews.api.domain.events;

import com.meltenex.epinews.api.domain.common.Address;

/**
 * Where events take place. The telephone may be null.
 */
public class Place {

    private String id;
    private String name;
    private String telephone;
    private Address address;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTelephone() {
        return telephone;
    }

    public Address getAddress() {
        return address;
    }

    public static class Builder {

        /**
         * Shared by all setters and returned as is by build.
         */
        private Place place = new Place();

        public Place build() {
            return place;
        }

        public Builder setId(String id) {
            this.place.id = id;
            return this;
        }

        public Builder setName(String name) {
            this.place.name = name;
            return this;
        }

        public Builder setTelephone(String telephone) {
            this.place.telephone = telephone;
            return this;
        }

        public Builder setAddress(Address address) {
            this.place.address = address;
            return this;
        }
    }
}
