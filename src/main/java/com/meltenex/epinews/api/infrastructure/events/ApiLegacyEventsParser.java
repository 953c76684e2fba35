/*
 * Converts a legacy events JSON payload into Event objects, filtered by the requested
 * EventsService.Type. parse walks the lugares array. For each place it builds one Place with its
 * Address, builds an Event for each entry of eventos, and keeps that event if its category suits
 * the type. A place that throws anywhere is dropped whole, while price, geolocation, telephone and
 * image are left unset when absent.
 */
package com.meltenex.epinews.api.infrastructure.events;

import com.meltenex.epinews.api.domain.common.Address;
import com.meltenex.epinews.api.domain.common.GeoLocation;
import com.meltenex.epinews.api.domain.events.Event;
import com.meltenex.epinews.api.domain.events.EventsService;
import com.meltenex.epinews.api.domain.events.Place;
import com.meltenex.epinews.api.infrastructure.content.item.ApiRestLegacyContentBodyParser;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiLegacyEventsParser {

    /**
     * These are the category names accepted for each type. List.contains is used, so matching is
     * exact and case-sensitive.
     */
    private List<String> PROJECTIONS = Arrays.asList("Proyecciones Cine", "Projeccions Cine");
    private List<String> THEATRE = Arrays.asList("Teatro", "Teatre");
    private List<String> CONCERTS = Arrays.asList("Conciertos", "Concerts");
    private List<String> PARTIES = Arrays.asList("Fiestas", "Deportes", "Festes", "Essports", "Esports");

    public List<Event> parse(String body, EventsService.Type type) throws JSONException {
        // A malformed body or a missing lugares key throws JSONException out of parse; only
        // per-place failures are absorbed below.
        JSONObject jsonObject = new JSONObject(body);
        JSONArray jsonPlaces = jsonObject.getJSONArray("lugares");
        List<Event> events = new ArrayList<>();
        for (int i = 0; i < jsonPlaces.length(); i++) {
            // This read sits outside the try, so an entry in lugares that is not an object ends
            // the whole parse with JSONException.
            JSONObject jsonPlace = jsonPlaces.getJSONObject(i);
            try {
                events.addAll(getEventOfPlace(jsonPlace, type));
            } catch (Exception e) {
                // If one place is wrong ignore it and continue with the next one
            }
        }
        return events;
    }

    private List<Event> getEventOfPlace(JSONObject jsonPlace, EventsService.Type type) throws JSONException {
        List<Event> events = new ArrayList<>();
        Place place = new Place.Builder()
                .setId(jsonPlace.optString("idLugar"))
                .setName(jsonPlace.optString("nombre"))
                .setTelephone(getTelephone(jsonPlace.optString("telefono")))
                .setAddress(getAddress(jsonPlace))
                .build();

        // If eventos is missing, this throws and the caller drops this place together with all its
        // events.
        JSONArray jsonEvents = jsonPlace.getJSONArray("eventos");
        for (int i = 0; i < jsonEvents.length(); i++) {
            JSONObject jsonEvent;
            try {
                jsonEvent = jsonEvents.getJSONObject(i);
            } catch (JSONException e) {
                e.printStackTrace();
                continue;
            }
            // Every event from this place shares the same Place instance built above.
            Event event = getEvent(jsonEvent, place);
            // For example, category "Teatre" is kept for THEATRE but not for CONCERTS.
            // MORE_CULTURE keeps every event whatever its category, including the empty string
            // that optString gives when categoria is absent.
            if (type == EventsService.Type.PROJECTIONS && PROJECTIONS.contains(event.getCategory())) {
                events.add(event);
            } else if (type == EventsService.Type.CONCERTS && CONCERTS.contains(event.getCategory())) {
                events.add(event);
            } else if (type == EventsService.Type.THEATRE && THEATRE.contains(event.getCategory())) {
                events.add(event);
            } else if (type == EventsService.Type.PARTIES && PARTIES.contains(event.getCategory())) {
                events.add(event);
            } else if (type == EventsService.Type.MORE_CULTURE) {
                events.add(event);
            }
        }
        return events;
    }

    private Address getAddress(JSONObject jsonPlace) {
        Address.Builder builder = new Address.Builder()
                .setStreet(jsonPlace.optString("direccion"))
                .setCity(jsonPlace.optString("poblacion"))
                .setZipCode(jsonPlace.optString("cp"));
        // The geolocation is left unset when geolocalizacion is missing or unreadable, or when
        // both coordinates are zero.
        try { builder.setGeoLocation(getGeoLocationFrom(jsonPlace)); } catch (Exception e) { }
        return builder.build();
    }

    private Event getEvent(JSONObject jsonEvent, Place place) {
        Event.Builder builder = new Event.Builder()
                .setId(jsonEvent.optString("idEvento"))
                .setName(parseText(jsonEvent.optString("nombre")))
                .setCategory(jsonEvent.optString("categoria"))
                .setDateStart(formatDate(jsonEvent.optString("fechaInicio")))
                .setDateEnd(formatDate(jsonEvent.optString("fechaFinal")))
                .setSchedule(jsonEvent.optString("horario"))
                .setDescription(parseText(jsonEvent.optString("descripcion")))
                .setImageUrl(getImageUrl(jsonEvent))
                .setPlace(place);
        // The price is only set when a precio object exists and its valor is non-empty.
        try { builder.setPrice(getPrice(jsonEvent)); } catch (Exception e) { }
        return builder.build();
    }

    /**
     * Rewrites year-month-day text into day/month/year order. Text that does not parse, including
     * the empty string given for a missing key, is returned unchanged.
     */
    private String formatDate(String inputDateStr) {
        try {
            DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date date = inputFormat.parse(inputDateStr);
            DateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            return outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return inputDateStr;
        }
    }

    private String parseText(String text) {
        // Empty text skips the body parser and yields an empty string. Any other text goes through
        // ApiRestLegacyContentBodyParser and is read back with a two-newline argument.
        if (text == null || text.equals("")) return "";
        return new ApiRestLegacyContentBodyParser().parse(text).getText("\n\n");
    }

    private String getPrice(JSONObject jsonEvent) throws Exception {
        String price = jsonEvent.getJSONObject("precio").optString("valor");
        if (price.isEmpty()) { throw new Exception("Price value can not be empty"); }
        return price;
    }

    private String getTelephone(String value) {
        // An empty phone value becomes null, so the Place gets no telephone.
        if (value == null || value.isEmpty()) return null;
        return value;
    }

    private String getImageUrl(JSONObject jsonEvent) {
        String photo = jsonEvent.optString("foto");
        // optString returns an empty string for a missing foto, and that empty string is turned
        // into null here.
        return photo.length() == 0 ? null: photo;
    }

    private GeoLocation getGeoLocationFrom(JSONObject jsonPlace) throws Exception {
        JSONObject geoLocationJson = jsonPlace.getJSONObject("geolocalizacion");
        double latitude = geoLocationJson.getDouble("lat");
        double longitude = geoLocationJson.getDouble("lon");
        // A point at exactly 0,0 is treated as no location, and the exception makes getAddress
        // leave the geolocation unset.
        if (latitude == 0 && longitude == 0) { throw new Exception("Latitude and longitude values are zero"); }
        return new GeoLocation(latitude, longitude);
    }
}
