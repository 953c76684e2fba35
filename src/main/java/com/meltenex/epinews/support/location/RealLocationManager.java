/*
 * Works out distances from the user to points shown in the app. getLocation picks the newest
 * last-known fix among the device's enabled providers and falls back to the configured default
 * geolocation. distanceTo measures from that point with the platform's distance routine. No
 * location updates are requested, so the result is only as fresh as the newest cached fix.
 */
package com.meltenex.epinews.support.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;

import androidx.core.content.ContextCompat;

import com.meltenex.epinews.api.domain.common.GeoLocation;
import com.meltenex.epinews.support.config.Configuration;

/**
 * Reads the last location the device knows (newest of its providers) without asking for a new
 * fix; without permission or any known location it falls back to the configured geolocation.
 */
public class RealLocationManager implements LocationManager {

    private final Context context;
    private final Configuration configuration;

    public RealLocationManager(Context context, Configuration configuration) {
        this.context = context;
        this.configuration = configuration;
    }

    /**
     * Never returns null: a missing fix always falls back to the configuration's default point.
     */
    private GeoLocation getLocation() {
        Location last = lastKnownLocation();
        if (last != null) {
            return new GeoLocation(last.getLatitude(), last.getLongitude());
        }
        Configuration.GeoLocation defaultLocation = configuration.getDefaultGeolocation();
        return new GeoLocation(defaultLocation.getLatitude(), defaultLocation.getLongitude());
    }

    @Override
    public float distanceTo(GeoLocation geoLocation) {
        GeoLocation from = getLocation();
        // distanceBetween writes the distance in metres into slot 0; a one-slot array is enough
        // when the bearings aren't needed.
        float[] results = new float[1];
        Location.distanceBetween(from.getLatitude(), from.getLongitude(),
                geoLocation.getLatitude(), geoLocation.getLongitude(), results);
        return results[0];
    }

    private Location lastKnownLocation() {
        // Either fine or coarse permission is enough. The check also keeps getLastKnownLocation
        // from being reached without permission, where the platform would throw a
        // SecurityException.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        android.location.LocationManager manager =
                (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        // getProviders(true) lists only enabled providers. Every provider may have no cached fix,
        // and then null is returned.
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            // Keeps the fix with the largest timestamp. For example, a network fix that is newer
            // than an older GPS fix wins.
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    }
}
