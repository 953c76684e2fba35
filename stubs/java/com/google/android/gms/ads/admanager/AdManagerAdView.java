package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

import java.util.Arrays;

/**
 * Stand-in for Google Mobile Ads' Ad Manager banner (not the real thing): loading shows a plain
 * grey placeholder naming the ad unit and sizes, sized as the first ad size, then reports
 * onAdLoaded to the listener.
 */
public class AdManagerAdView extends FrameLayout {

    private String adUnitId;
    private AdSize[] adSizes = new AdSize[0];
    private AdListener adListener;

    public AdManagerAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSizes(AdSize... adSizes) {
        this.adSizes = adSizes;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdManagerAdRequest request) {
        Log.d("AdManagerAdView", "Load " + adUnitId + " " + request);
        float density = getResources().getDisplayMetrics().density;
        AdSize size = adSizes.length > 0 ? adSizes[0] : AdSize.FLUID;
        TextView placeholder = new TextView(getContext());
        placeholder.setText("Publicidad\n" + adUnitId + "\n" + Arrays.toString(adSizes));
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.DKGRAY);
        placeholder.setBackgroundColor(Color.LTGRAY);
        placeholder.setLayoutParams(new FrameLayout.LayoutParams(
                size.getWidth() > 0 ? (int) (size.getWidth() * density) : ViewGroup.LayoutParams.MATCH_PARENT,
                size.getHeight() > 0 ? (int) (size.getHeight() * density) : ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL));
        removeAllViews();
        addView(placeholder);
        // Like the SDK, the result arrives after loadAd returns.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) adListener.onAdLoaded();
        });
    }

    /** The placeholder has nothing running to pause. */
    public void pause() {
    }

    /** The placeholder holds nothing to release. */
    public void destroy() {
    }
}
