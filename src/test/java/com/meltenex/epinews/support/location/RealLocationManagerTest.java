/*
 * Checks RealLocationManager.distanceTo, built from the application and its configuration, against
 * Robolectric's shadow location service. deviceKnows gives a provider a last known fix at a given
 * time. Without a location permission the fix is ignored and distances run from the configured
 * default. With coarse permission the fix with the newest time wins. Distances are in metres.
 */
package com.meltenex.epinews.support.location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;

import com.meltenex.epinews.TestHost;
import com.meltenex.epinews.api.domain.common.GeoLocation;
import com.meltenex.epinews.support.Bootstrap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * Distances are measured from the device's last known location when the app may read it, and
 * from the configured default location (40.4168,-3.7038) otherwise.
 */
@RunWith(RobolectricTestRunner.class)
public class RealLocationManagerTest {

    /**
     * Matches the configured default location, so a distance of 0 to it shows the default was
     * used.
     */
    private static final GeoLocation DEFAULT = new GeoLocation(40.4168, -3.7038);
    /**
     * About 1646.5 m from DEFAULT, the figure the asserts check within 1 m.
     */
    private static final GeoLocation RETIRO = new GeoLocation(40.4153, -3.6845);

    private Application app;
    private LocationManager locationManager;

    @Before
    public void setUp() {
        TestHost.start();
        app = RuntimeEnvironment.getApplication();
        locationManager = new RealLocationManager(app, ((Bootstrap) app).getConfiguration());
    }

    private void deviceKnows(String provider, GeoLocation where, long time) {
        Location location = new Location(provider);
        location.setLatitude(where.getLatitude());
        location.setLongitude(where.getLongitude());
        location.setTime(time);
        ShadowLocationManager device = shadowOf((android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        device.setProviderEnabled(provider, true);
        device.setLastKnownLocation(provider, location);
    }

    @Test
    public void withoutPermissionTheDefaultLocationIsUsed() {
        deviceKnows(android.location.LocationManager.GPS_PROVIDER, RETIRO, 1000);
        assertEquals(0, locationManager.distanceTo(DEFAULT), 0.5);
        // The GPS fix at RETIRO is ignored: RETIRO is measured from DEFAULT.
        assertEquals(1646.5, locationManager.distanceTo(RETIRO), 1);
    }

    @Test
    public void withPermissionTheNewestKnownLocationIsUsed() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // None known yet: the default one.
        assertEquals(0, locationManager.distanceTo(DEFAULT), 0.5);

        deviceKnows(android.location.LocationManager.NETWORK_PROVIDER, RETIRO, 2000);
        // GPS is set later but its time, 1000, is older than the network fix at 2000. RETIRO is
        // then used, so "newest" goes by fix time, not by call order or provider.
        deviceKnows(android.location.LocationManager.GPS_PROVIDER, DEFAULT, 1000);
        assertEquals(0, locationManager.distanceTo(RETIRO), 0.5);
        assertEquals(1646.5, locationManager.distanceTo(DEFAULT), 1);
    }
}
