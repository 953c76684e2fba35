/*
 * Immutable value for one film cell, built by GetMovies from a service movie. Every field is final
 * and set in the constructor, and the film id is carried wrapped in a MovieId rather than as a
 * bare string.
 */
package com.meltenex.epinews.application.services.moviebillboard.movies;

/**
 * One film card of a cinema's billboard. Sessions are that cinema's hours as one line.
 */
public class MovieListItem {

    private final MovieId movieId;
    private final String title;
    private final String imageUrl;
    private final String description;
    private final String directorName;
    private final String sessions;

    public MovieListItem(MovieId movieId, String title, String imageUrl, String description, String directorName, String sessions) {
        this.movieId = movieId;
        this.title = title;
        this.imageUrl = imageUrl;
        this.description = description;
        this.directorName = directorName;
        this.sessions = sessions;
    }

    public MovieId getMovieId() {
        return movieId;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getDirectorName() {
        return directorName;
    }

    public String getSessions() {
        return sessions;
    }

    /**
     * Holds only the raw id string. It defines no equals or hashCode, so two MovieId objects
     * holding the same string compare as different.
     */
    public static class MovieId {
        private final String movieId;

        public MovieId(String movieId) {
            this.movieId = movieId;
        }

        public String getMovieId() {
            return movieId;
        }
    }
}
