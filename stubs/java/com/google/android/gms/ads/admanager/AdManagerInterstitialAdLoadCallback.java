package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.LoadAdError;

/** Stand-in for Google Mobile Ads' interstitial load callback (not the real thing). */
public abstract class AdManagerInterstitialAdLoadCallback {

    public void onAdLoaded(AdManagerInterstitialAd ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
