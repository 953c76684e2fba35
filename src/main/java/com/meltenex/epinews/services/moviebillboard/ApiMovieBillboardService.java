/*
 * Reads cinemas and their films from the cinema endpoints and turns the JSON into Place and Movie
 * objects. Each public method runs one blocking GET and then parses either an array of cinemas, an
 * array of films for one cinema, or a single film object; the last two share parseMovie. Any
 * JSONException, including one raised by a missing required field, becomes InvalidDataException.
 * The base URLs are looked up again on each call through configuration().
 */
package com.meltenex.epinews.services.moviebillboard;

import com.meltenex.epinews.api.ApiConfiguration;
import com.meltenex.epinews.api.ApiService;
import com.meltenex.epinews.api.domain.common.Address;
import com.meltenex.epinews.api.domain.common.GeoLocation;
import com.meltenex.epinews.api.domain.common.InvalidDataException;
import com.meltenex.epinews.api.domain.common.NetworkException;
import com.meltenex.epinews.api.domain.events.Place;
import com.meltenex.epinews.api.support.HttpManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * MovieBillboardService over the portal's cinema API (services base URL + "/cinema"). Covers are
 * files under the cinema film covers base URL. The URLs are read from the ApiService singleton's
 * configuration on every call, so ApiService.setupInstance must have run first.
 */
public class ApiMovieBillboardService implements MovieBillboardService {

    /**
     * One HttpManager per instance, shared by every request.
     */
    private final HttpManager httpManager = new HttpManager();

    @Override
    public List<Place> getCinemas() throws NetworkException, InvalidDataException {
        // The request goes to the services base URL followed by /cinema/cinemas.
        String response = httpManager.get(cinemaUrl() + "/cinemas");
        try {
            JSONArray json = new JSONArray(response);
            List<Place> cinemas = new ArrayList<>();
            for (int i = 0; i < json.length(); i++) {
                JSONObject cinema = json.getJSONObject(i);
                // address, lat and lon are required, since getString and getDouble throw when they
                // are missing, so one incomplete cinema fails the whole list.
                Address address = new Address.Builder()
                        .setStreet(cinema.getString("address"))
                        .setGeoLocation(new GeoLocation(cinema.getDouble("lat"), cinema.getDouble("lon")))
                        .build();
                // phone is optional; optString with a null fallback leaves the telephone null
                // instead of setting an empty string.
                cinemas.add(new Place.Builder()
                        .setId(cinema.getString("id"))
                        .setName(cinema.getString("name"))
                        .setTelephone(cinema.optString("phone", null))
                        .setAddress(address)
                        .build());
            }
            return cinemas;
        } catch (JSONException e) {
            throw new InvalidDataException("Invalid cinemas json: " + e.getMessage());
        }
    }

    @Override
    public List<Movie> getMovies(String cinemaId) throws NetworkException, InvalidDataException {
        String response = httpManager.get(cinemaUrl() + "/cinemas/" + cinemaId + "/movies");
        try {
            JSONArray json = new JSONArray(response);
            List<Movie> movies = new ArrayList<>();
            for (int i = 0; i < json.length(); i++) {
                // One malformed film aborts the whole list with InvalidDataException.
                movies.add(parseMovie(json.getJSONObject(i)));
            }
            return movies;
        } catch (JSONException e) {
            throw new InvalidDataException("Invalid movies json: " + e.getMessage());
        }
    }

    @Override
    public Movie getMovie(String movieId, String cinemaId) throws NetworkException, InvalidDataException {
        String response = httpManager.get(cinemaUrl() + "/cinemas/" + cinemaId + "/movies/" + movieId);
        try {
            // This endpoint returns one film object rather than an array.
            return parseMovie(new JSONObject(response));
        } catch (JSONException e) {
            throw new InvalidDataException("Invalid movie json: " + e.getMessage());
        }
    }

    private Movie parseMovie(JSONObject movie) throws JSONException {
        // A film without a cover file gets no image URL.
        String cover = movie.optString("cover");
        // For example a cover "abc.jpg" becomes the covers base URL followed by "/abc.jpg". A
        // missing cover reads as "" from optString and so gives null.
        String coverUrl = cover.isEmpty() ? null : configuration().getCinemaFilmCoversBaseUrl() + "/" + cover;
        // hours is required, and its strings are kept in response order.
        JSONArray hoursJson = movie.getJSONArray("hours");
        List<String> hours = new ArrayList<>();
        for (int i = 0; i < hoursJson.length(); i++) {
            hours.add(hoursJson.getString(i));
        }
        // id and title are required. The other fields fall back to "" through optString and to 0
        // through optInt, so a missing duration reads as 0 minutes.
        return new Movie(movie.getString("id"), movie.getString("title"), coverUrl,
                movie.optString("director"), movie.optString("cast"), movie.optString("genre"),
                movie.optInt("duration"), movie.optString("description"), hours);
    }

    private String cinemaUrl() {
        // Read through configuration() on each call, so a change to ApiService's configuration
        // takes effect on the next request.
        return configuration().getServicesBaseUrl() + "/cinema";
    }

    private ApiConfiguration configuration() {
        return ApiService.getInstance().getConfiguration();
    }
}
