/*
 * Fetches the portal's current traffic incidents and turns the JSON array that comes back into
 * Incident objects, keeping the array's order. Each call reads the services base URL again, so the
 * URL follows whatever configuration ApiService holds at that moment. A network failure passes
 * straight up as NetworkException. A malformed entry or date fails the whole call as
 * InvalidDataException.
 */
package com.meltenex.epinews.services.traffic;

import com.meltenex.epinews.api.ApiService;
import com.meltenex.epinews.api.domain.common.InvalidDataException;
import com.meltenex.epinews.api.domain.common.NetworkException;
import com.meltenex.epinews.api.support.HttpManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * TrafficService over the portal's traffic API (services base URL + "/traffic/incidents"), read
 * from the ApiService singleton's configuration, so ApiService.setupInstance must have run first.
 */
public class ApiTrafficService implements TrafficService {

    /**
     * One HttpManager per service instance, reused for every call.
     */
    private final HttpManager httpManager = new HttpManager();

    @Override
    public List<Incident> getIncidents() throws NetworkException, InvalidDataException {
        String url = ApiService.getInstance().getConfiguration().getServicesBaseUrl() + "/traffic/incidents";
        String response = httpManager.get(url);
        // Built on each call because SimpleDateFormat is not thread-safe. The pattern has no zone
        // part, so dates are read in the device's default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        try {
            JSONArray json = new JSONArray(response);
            List<Incident> incidents = new ArrayList<>();
            for (int i = 0; i < json.length(); i++) {
                JSONObject incident = json.getJSONObject(i);
                // description and date are required, since getString throws when they are missing.
                // direction and location come through optString, which gives an empty string when
                // they are absent.
                incidents.add(new Incident(incident.getString("description"),
                        dateFormat.parse(incident.getString("date")),
                        incident.optString("direction"),
                        incident.optString("location")));
            }
            return incidents;
        } catch (JSONException | ParseException e) {
            // Only JSON and date-parse errors are caught here, so one bad entry drops every
            // incident of the response.
            throw new InvalidDataException("Invalid incidents json: " + e.getMessage());
        }
    }
}
