package com.meltenex.epinews.support.location;

import com.meltenex.epinews.api.domain.common.GeoLocation;

/**
 * Where the user is, for telling how far places are.
 */
public interface LocationManager {

    /**
     * Metres in a straight line from the user's location (the device's last known one when the
     * app may read it, else the portal's default one) to the given point.
     */
    float distanceTo(GeoLocation geoLocation);
}
