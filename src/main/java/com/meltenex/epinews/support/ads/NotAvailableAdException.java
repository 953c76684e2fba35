package com.meltenex.epinews.support.ads;

/**
 * The section has no ads.
 */
public class NotAvailableAdException extends Exception {
    public NotAvailableAdException(String message) {
        super(message);
    }
}
