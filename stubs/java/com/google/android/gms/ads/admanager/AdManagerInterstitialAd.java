package com.google.android.gms.ads.admanager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/** Stand-in for Google Mobile Ads' Ad Manager interstitial (not the real thing): every load succeeds; show() logs. */
public class AdManagerInterstitialAd {

    private static final String TAG = "AdManagerInterstitial";

    private final String adUnitId;

    private AdManagerInterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdManagerAdRequest request,
                            AdManagerInterstitialAdLoadCallback callback) {
        Log.d(TAG, "Load " + adUnitId + " " + request);
        // Like the SDK, the result arrives after load returns.
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new AdManagerInterstitialAd(adUnitId)));
    }

    public void show(Activity activity) {
        Log.i(TAG, "Show interstitial " + adUnitId + " over " + activity.getClass().getSimpleName());
    }
}
