package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/** Stand-in for Google Mobile Ads' entry point (not the real thing): no SDK to start, no debug menu to open. */
public final class MobileAds {

    private MobileAds() { }

    public static void initialize(Context context) {
        Log.d("MobileAds", "initialize");
    }

    public static void openDebugMenu(Context context, String adUnitId) {
        Log.d("MobileAds", "Debug menu for " + adUnitId + " (not available in the stand-in)");
    }
}
