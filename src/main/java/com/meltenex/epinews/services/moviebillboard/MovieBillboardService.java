package com.meltenex.epinews.services.moviebillboard;

import com.meltenex.epinews.api.domain.common.InvalidDataException;
import com.meltenex.epinews.api.domain.common.NetworkException;
import com.meltenex.epinews.api.domain.events.Place;

import java.util.List;

/**
 * The portal's cinema billboard: its cinemas, what each one shows and at which hours.
 */
public interface MovieBillboardService {

    List<Place> getCinemas() throws NetworkException, InvalidDataException;

    List<Movie> getMovies(String cinemaId) throws NetworkException, InvalidDataException;

    Movie getMovie(String movieId, String cinemaId) throws NetworkException, InvalidDataException;
}
