package com.meltenex.epinews.api.domain.common;

/**
 * The API answered, but with data that could not be read (missing list, malformed JSON...).
 */
public class InvalidDataException extends Exception {

    public InvalidDataException(String message) {
        super(message);
    }
}
