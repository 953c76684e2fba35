package com.meltenex.epinews.application.didomi.vendors;

/**
 * Google, the ads vendor: while disabled, ad requests ask for non-personalised ads.
 */
public class GoogleVendor extends DidomiVendor {

    private static final GoogleVendor INSTANCE = new GoogleVendor();

    private GoogleVendor() {
        super("google");
    }

    public static GoogleVendor getInstance() {
        return INSTANCE;
    }
}
