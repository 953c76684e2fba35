package com.meltenex.epinews.services.traffic;

import com.meltenex.epinews.api.domain.common.InvalidDataException;
import com.meltenex.epinews.api.domain.common.NetworkException;

import java.util.List;

/**
 * Current traffic incidents of the portal's area.
 */
public interface TrafficService {

    List<Incident> getIncidents() throws NetworkException, InvalidDataException;
}
