/*
 * Immutable holder for one film as parsed for a given cinema: the constructor sets every field and
 * the getters return them. The hours list is stored as passed, not copied, so changes made to it
 * through the caller's reference or through getHours show up in the Movie.
 */
package com.meltenex.epinews.services.moviebillboard;

import java.util.List;

/**
 * A film on one cinema's billboard, with that cinema's session hours. Director and cast may be
 * empty.
 */
public class Movie {

    private final String id;
    private final String title;
    /**
     * Null when the film has no cover.
     */
    private final String coverUrl;
    private final String director;
    private final String cast;
    private final String genre;
    /**
     * In minutes; 0 when the source gave no duration.
     */
    private final int duration;
    private final String description;
    /**
     * Session times as the strings the API sent, in response order; they are never parsed as
     * times.
     */
    private final List<String> hours;

    /**
     * No validation is done here; nulls and empty strings are stored as given.
     */
    public Movie(String id, String title, String coverUrl, String director, String cast, String genre,
                 int duration, String description, List<String> hours) {
        this.id = id;
        this.title = title;
        this.coverUrl = coverUrl;
        this.director = director;
        this.cast = cast;
        this.genre = genre;
        this.duration = duration;
        this.description = description;
        this.hours = hours;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getDirector() {
        return director;
    }

    public String getCast() {
        return cast;
    }

    public String getGenre() {
        return genre;
    }

    /**
     * Minutes.
     */
    public int getDuration() {
        return duration;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getHours() {
        return hours;
    }
}
