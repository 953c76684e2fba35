package com.meltenex.epinews.api.domain.common;

/**
 * The API could not be reached or answered with an HTTP error status.
 */
public class NetworkException extends Exception {

    public NetworkException(String message) {
        super(message);
    }

    public NetworkException(String message, Throwable cause) {
        super(message, cause);
    }
}
