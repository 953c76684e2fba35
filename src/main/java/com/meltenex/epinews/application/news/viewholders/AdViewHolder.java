/*
 * Shows one ad cell of the news list. Each bind removes the previous ad view, asks DfpAdsManager
 * for a new one for the item's section and position on the home screen, and loads it. The row is
 * hidden when no ad view is available or loading fails. When debugPosition is set, the matching
 * position's row turns green instead of being hidden.
 */
package com.meltenex.epinews.application.news.viewholders;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meltenex.epinews.application.news.NewsAdapter;
import com.meltenex.epinews.application.news.cell.AdNewsItem;
import com.meltenex.epinews.application.news.cell.NewsItem;
import com.meltenex.epinews.support.ads.DfpAdsManager;
import com.meltenex.epinews.support.ads.NotAvailableAdException;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdView;

public class AdViewHolder extends RecyclerView.ViewHolder implements NewsAdapter.NewsItemViewHolder {

    /**
     * One manager per holder, built from the view's context and reused across binds.
     */
    private final DfpAdsManager dfpAdsManager;
    private String debugPosition = null;

    private AdNewsItem item;
    private AdManagerAdView adView;

    public AdViewHolder(View itemView) {
        super(itemView);
        itemView.setVisibility(View.GONE);
        dfpAdsManager = new DfpAdsManager(itemView.getContext());
    }

    /**
     * Does nothing when no ad view is mounted, as on the first bind.
     */
    private void unmountAdView(ViewGroup parent) {
        if (adView != null) {
            Log.d("AdViewHolder", "AdView not null!!!");
            // Paused before detaching and destroyed after, so the discarded view does no further
            // work and lets go of its resources.
            adView.pause();
            parent.removeView(adView);
            adView.destroy();
            adView = null;
        }
    }

    @Override
    public void setViewModel(NewsItem item) {
        itemView.setVisibility(View.GONE); // hidden by default
        this.item = (AdNewsItem) item;

        final String position = this.item.getPosition().getValue();
        final ViewGroup parent = (ViewGroup) itemView;

        // A recycled holder still holds the previous item's ad view, and it must be removed before
        // a new one is added.
        unmountAdView(parent);

        try {
            adView = dfpAdsManager.getAdView(this.item.getSectionId(), position, DfpAdsManager.ScreenType.HOME);
        } catch (NotAvailableAdException nae) {
            nae.printStackTrace();
            // Returns with the row left GONE from the top of this method.
            return;
        }

        // parent is itemView itself, so the row becomes visible while the ad loads, and
        // onAdFailedToLoad hides it again.
        parent.setVisibility(View.VISIBLE);
        parent.addView(adView);

        // debug
        if (debugPosition != null)
            itemView.setBackgroundColor(Color.TRANSPARENT);

        // The listener is set before loadAd, so the callbacks of this load reach it.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d("AdViewHolder", "Ad " + position + " failed. Error " + loadAdError.getMessage());

                // debug
                if (position.equals(debugPosition)) {
                    Log.d("AdViewHolder", "green for position " + position);
                    itemView.setBackgroundColor(Color.GREEN);
                } else {
                    itemView.setVisibility(View.GONE);
                    parent.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAdLoaded() {
                Log.d("AdViewHolder", "Show Ad " + position);

                itemView.setVisibility(View.VISIBLE);
                // debug
                if (position.equals(debugPosition))
                    itemView.setBackgroundColor(Color.GREEN);
            }
        });
        dfpAdsManager.loadAd(adView);
    }

}
