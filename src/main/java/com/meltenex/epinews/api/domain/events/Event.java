/*
 * Agenda event value filled through the nested Builder, which creates one Event up front and
 * writes each setter's value straight into it. Fields not set stay null, so a caller reading
 * price, image or place must handle null. Setters return the Builder so calls can be chained, and
 * build returns the same Event on every call, so setting a field after build still changes the
 * Event already handed out.
 */
package com.meltenex.epinews.api.domain.events;

/**
 * One event of the agenda. Dates are display text (day/month/year); price and image may be null.
 */
public class Event {

    private String id;
    private String name;
    private String category;
    private String dateStart;
    private String dateEnd;
    private String schedule;
    private String description;
    private String imageUrl;
    private String price;
    /**
     * The venue as a Place object, usually made with Place.Builder.
     */
    private Place place;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPrice() {
        return price;
    }

    public Place getPlace() {
        return place;
    }

    public static class Builder {

        /**
         * Created once per Builder; every setter mutates this instance.
         */
        private Event event = new Event();

        /**
         * No checks run here: an event with no id or name builds without error.
         */
        public Event build() {
            return event;
        }

        public Builder setId(String id) {
            this.event.id = id;
            return this;
        }

        public Builder setName(String name) {
            this.event.name = name;
            return this;
        }

        public Builder setCategory(String category) {
            this.event.category = category;
            return this;
        }

        public Builder setDateStart(String dateStart) {
            this.event.dateStart = dateStart;
            return this;
        }

        public Builder setDateEnd(String dateEnd) {
            this.event.dateEnd = dateEnd;
            return this;
        }

        public Builder setSchedule(String schedule) {
            this.event.schedule = schedule;
            return this;
        }

        public Builder setDescription(String description) {
            this.event.description = description;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            this.event.imageUrl = imageUrl;
            return this;
        }

        public Builder setPrice(String price) {
            this.event.price = price;
            return this;
        }

        public Builder setPlace(Place place) {
            this.event.place = place;
            return this;
        }
    }
}
