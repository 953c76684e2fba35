package com.meltenex.epinews.api.domain.user;

/**
 * The account API rejected the credentials given.
 */
public class InvalidUserCredentialsException extends Exception {
}
