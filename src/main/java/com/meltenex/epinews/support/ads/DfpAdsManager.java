/*
 * Builds Google Ad Manager banner views and loads interstitials for app sections, taking each ad
 * unit path from string resources. getAdView checks whether the section allows ads, then creates a
 * view with layout, unit path, allowed sizes and a position tag. loadAd builds the request from
 * that tag, so it expects a view made by getAdView. displayInterstitial builds its path the same
 * way with the "interstitial" prefix, loads the ad asynchronously and shows it on the given
 * activity once it arrives. Both request paths add the "npa" = "1" extra for non-personalised ads
 * when GoogleVendor reports itself disabled for the context.
 */
package com.meltenex.epinews.support.ads;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;

import com.meltenex.epinews.R;
import com.meltenex.epinews.application.didomi.vendors.GoogleVendor;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;

import java.util.Arrays;

public class DfpAdsManager implements AdsManager {

    /**
     * Used for every resource lookup, for the GoogleVendor check and as the context for created
     * views and interstitial loads.
     */
    private Context context;
    /**
     * Holds the most recently loaded interstitial, replaced on each successful load.
     */
    private AdManagerInterstitialAd adManagerInterstitialAd;

    /**
     * First path segment of every ad unit built here.
     */
    private final static String NETWORK_ID = "138855687"; // DFP Network Id

    private final static String AD_UNIT_INTERSTITIAL = "/" + NETWORK_ID + "/lne/servicios"; // Interstitial ad unit default

    /**
     * Key under which getAdView stores the position string on the view and loadAd reads it back.
     */
    public static final int KEY_POSITION = 57934857;    // Unique int to identify position

    private final boolean enableInterstitial;

    private final boolean enableTestMode;

    public enum ScreenType { NEWS, HOME }
    /**
     * Position slugs used as the "p" targeting value and as the suffix of the PREFIX_ resource
     * names, for example PREFIX_cpm_m.
     */
    public enum Position {

        CPM_M("cpm_m"),
        CPM_NATA("cpm_nata"),
        CPM_R_DCHA("cpm_r_dcha"),
        CPM_R_DCHAB("cpm_r_dchab"),
        CPM_R_IZDA("cpm_r_izda"),
        CPM_R_IZDAB("cpm_r_izdab"),
        CPM_B300X100("cpm_b300x100");

        private final String position;

        Position(String position) {
            this.position = position;
        }

        public String getValue() {
            return position;
        }
    }

    public DfpAdsManager(Context context) {
        this.context = context;

        enableInterstitial = true;
        enableTestMode = false;
    }

    /**
     * Does nothing but log when the section has no ads; otherwise loading runs in the background
     * and the ad is shown from the callback, not before this method returns.
     */
    public void displayInterstitial(final Activity activity, int sectionId, ScreenType type) {
        if (isAdvertisingAvailableInSection(sectionId)) {
            // With prefix resource value X, abbreviation Y and section unit Z, this gives "X-Y/Z",
            // and the next line makes it "/" + NETWORK_ID + "/X-Y/Z".
            String adUnit = getAdUnitPrefix("interstitial") + "-" + getAdUnitAbbrev() + "/" + getAdUnitFromSectionId(sectionId, type);
            adUnit = "/" + NETWORK_ID + "/" + adUnit;

            Log.d("DfpAdsManager", "Display Interstitial for section " + sectionId + ": " + adUnit);

            boolean isGoogleVendorDisabled = GoogleVendor.getInstance().isDisabled(context);

            AdManagerAdRequest.Builder adRequestBuilder = new AdManagerAdRequest.Builder();
            if (isGoogleVendorDisabled) {
                Bundle extras = new Bundle();
                // "npa" = "1" asks the Google Mobile Ads SDK for non-personalised ads; when the
                // vendor is enabled no extra is sent and personalised ads stay allowed.
                extras.putString("npa", "1");

                adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                Log.d("Didomi", "Google (interstitial) ads disabled -> npa = 1");

            } else {
                Log.d("Didomi", "Google (interstitial) ads enabled -> npa = 0");
            }

            AdManagerInterstitialAd.load(context, adUnit, adRequestBuilder.build(),
                    new AdManagerInterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AdManagerInterstitialAd adManagerInterstitialAd) {
                            super.onAdLoaded(adManagerInterstitialAd);
                            DfpAdsManager.this.adManagerInterstitialAd = adManagerInterstitialAd;
                            // Shows the ad on the activity passed to displayInterstitial as soon
                            // as it loads.
                            DfpAdsManager.this.adManagerInterstitialAd.show(activity);
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // A failed load is only logged, with no retry and no fallback unit.
                            super.onAdFailedToLoad(loadAdError);
                            Log.d("DfpAdsManager", "Interstitial fail: " + loadAdError.getMessage());
                        }
                    });
        } else {
            Log.w("DfpAdsManager", "This section doesn't contains ads");
        }
    }

    /**
     * Throws NotAvailableAdException instead of returning null when the section has no ads, so
     * callers must handle that case.
     */
    public AdManagerAdView getAdView(int sectionId, String position, ScreenType type) throws NotAvailableAdException {
        if (isAdvertisingAvailableInSection(sectionId)) {
            AdManagerAdView adView = new AdManagerAdView(context);

            // Init of layout params
            RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);

            adView.setLayoutParams(relativeLayoutParams);

            // The rule and the 36-pixel top and bottom margins change the params object, and
            // setting it again makes the view pick up the changed params.
            relativeLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            relativeLayoutParams.setMargins(0, 36, 0, 36);
            adView.setLayoutParams(relativeLayoutParams);

            // Same path format as in displayInterstitial, but the prefix is looked up from the
            // position slug, for example PREFIX_cpm_r_dcha.
            String adUnit = getAdUnitPrefix(position) + "-" + getAdUnitAbbrev() + "/" + getAdUnitFromSectionId(sectionId, type);
            adUnit = "/" + NETWORK_ID + "/" + adUnit;
            Log.d("Ads", "AdUnit: " + adUnit + " | section: " + sectionId);

            // The position tag stored next is what loadAd later reads, so a view without it gets
            // no usable "p" targeting.
            adView.setAdUnitId(adUnit);

            // Ad size
            adView.setAdSizes(getAdSizes(position));

            // Ad position
            adView.setTag(KEY_POSITION, position);

            return adView;
        }

        throw new NotAvailableAdException("This section doesn't contains ads");
    }

    /**
     * Get Adunit prefix for the ad unit
     * @return prefix of Adunit
     */
    private String getAdUnitPrefix(String type) {

        // getIdentifier returns 0 when no PREFIX_<type> string exists, and getString(0) then
        // throws NotFoundException, which turns into an empty prefix.
        Resources r = context.getResources();

        int idPrefix = r.getIdentifier(
                "PREFIX_" + type,
                "string",
                context.getPackageName());

        try {
            return r.getString(idPrefix);
        } catch (Resources.NotFoundException e) {
            Log.w("DfpAdsManager", "AdUnit abbrev not found");
            // An empty prefix leaves the path starting with "-" followed by the abbreviation.
            return "";
        }
    }

    /**
     * Get abbreviation for the ad unit
     * @return abbrev of Adunit
     */
    private String getAdUnitAbbrev() {
        Resources r = context.getResources();

        // Resolved by name at runtime, so a flavour without a DFP_ABBREV string gets an empty
        // abbreviation instead of a build error.
        int idDfpAbbrev = r.getIdentifier(
                "DFP_ABBREV",
                "string",
                context.getPackageName());

        try {
            return r.getString(idDfpAbbrev);
        } catch (Resources.NotFoundException e) {
            Log.w("DfpAdsManager", "AdUnit abbrev not found");
            return "";
        }
    }

    /**
     * Reads the position from the view's KEY_POSITION tag, sends it as the "p" custom targeting
     * key and adds the same consent extras as displayInterstitial.
     */
    public void loadAd(AdManagerAdView adView) {
        // Set params
        final String position = (String) adView.getTag(KEY_POSITION);
        AdManagerAdRequest.Builder adRequestBuilder = new AdManagerAdRequest.Builder();
        adRequestBuilder.addCustomTargeting("p", position);

        boolean isGoogleVendorDisabled = GoogleVendor.getInstance().isDisabled(context);
        if (isGoogleVendorDisabled) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");

            adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            Log.d("Didomi", "Google (interstitial) ads disabled -> npa = 1");

        } else {
            Log.d("Didomi", "Google (interstitial) ads enabled -> npa = 0");
        }

        Log.d("AdViewHolder", "Load banner: " + position);
        adView.loadAd(adRequestBuilder.build());
        Log.d("AdViewHolder", "finish set model for adview: " + position);
    }

    /**
     * Looks up DFP_SECTION_<id>_N for NEWS or DFP_SECTION_<id>_P for HOME; for section 12 on HOME
     * that is DFP_SECTION_12_P.
     */
    private String getAdUnitFromSectionId(int sectionId, ScreenType type) {

        String screenSuffix = "";

        switch (type) {
            case NEWS:
                screenSuffix = "N";
                break;
            case HOME:
                screenSuffix = "P";
                break;
        }

        Resources r = context.getResources();

        int idAdUnit = r.getIdentifier(
                "DFP_SECTION_" + sectionId + "_" + screenSuffix,
                "string",
                context.getPackageName()
        );

        try {
            return r.getString(idAdUnit);
        } catch (Resources.NotFoundException e) {
            // Any section without its own unit string falls back to DFP_DEFAULT instead of
            // failing.
            String defaultAdUnit = getDefaultAdUnit();
            Log.w("DfpAdsManager", "AdUnit not found for section: " + sectionId);
            return defaultAdUnit;
        }
    }

    /**
     * Get default AdUnit
     * @return default AdUnit
     */
    private String getDefaultAdUnit() {
        // Referenced through R, so this string has to exist at build time, unlike the names looked
        // up by getIdentifier.
        return context.getResources().getString(R.string.DFP_DEFAULT);
    }

    /**
     * Get AdSize according to position
     * @param position Name of the position
     * @return array of avaliable AdSize for the position
     */
    private AdSize[] getAdSizes(String position) {
        AdSize[] adSizes;

        // cpm_m allows 320x100 and 320x50, cpm_nata uses FLUID, and every other position gets the
        // four larger sizes below.
        if (position.equals(Position.CPM_M.getValue())) {
            adSizes = new AdSize[]{
                    new AdSize(320, 100),
                    new AdSize(320, 50)
            };
        } else if (position.equals(Position.CPM_NATA.getValue())) {
            adSizes = new AdSize[]{AdSize.FLUID};
        } else {
            adSizes = new AdSize[]{
                    new AdSize(320, 100),
                    new AdSize(320, 300),
                    new AdSize(300, 250),
                    new AdSize(300, 600)
            };
        }

        return adSizes;
    }

    /**
     * Get all available banner sizes
     * @return banner sizes
     */
    private AdSize[] getAllSizes() {
        return new AdSize[]{
                new AdSize(320, 100),
                new AdSize(320, 50),
                new AdSize(320, 300),
                new AdSize(300, 250),
                new AdSize(300, 600)
        };
    }

    /**
     * Gives false for section 99999, for any id listed in unavailable_sections and when that array
     * resource is missing; every other id is allowed.
     */
    @Override
    public boolean isAdvertisingAvailableInSection(int sectionId) {

        // Advertising not supported on NOT_ASSIGNED section id
        if (sectionId == 99999) {
            return false;
        }

        Resources r = context.getResources();
        int[] unavailableSections;
        try {
            unavailableSections = r.getIntArray(R.array.unavailable_sections);
            // Sorting is needed because binarySearch is only correct on a sorted array; a negative
            // result means the id is not listed.
            Arrays.sort(unavailableSections);
            return Arrays.binarySearch(unavailableSections, sectionId) < 0;
        } catch (Resources.NotFoundException e) {
            // Resources not found -> advertising not available
            return false;
        }
    }
}
