package com.google.ads.mediation.admob;

/** Stand-in for the AdMob mediation adapter (not the real thing): only names whose network extras an ad request carries. */
public final class AdMobAdapter {

    private AdMobAdapter() { }
}
