/*
 * Hosts the cinema list screen. On create it inflates the layout, turns on the up arrow, takes its
 * userManager from the application's component, and may show an interstitial ad when the user's
 * current status asks for ads. Every resume sends a services impression, and the up arrow behaves
 * like back.
 */
package com.meltenex.epinews.application.services.moviebillboard.cinemas;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.meltenex.epinews.R;
import com.meltenex.epinews.support.Bootstrap;
import com.meltenex.epinews.support.GfkManager;
import com.meltenex.epinews.support.ads.DfpAdsManager;
import com.meltenex.epinews.support.user.UserManager;

import javax.inject.Inject;

/**
 * Screen of the cinemas; the list itself is CinemaListFragment, placed by the layout.
 */
public class CinemaListActivity extends AppCompatActivity {

    @Inject
    UserManager userManager;

    public static void navigate(Activity activity) {
        activity.startActivity(new Intent(activity, CinemaListActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on create, so coming back to this screen sends the
        // impression again.
        GfkManager.getInstance().sendServicesImpression(getApplicationContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cinema_list);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        ((Bootstrap) getApplication()).getComponent().inject(this);
        DfpAdsManager dfpAdsManager = new DfpAdsManager(this);
        // userManager is only set by the inject call just above, so that call must stay before
        // this check.
        if (userManager.getCurrentStatus().getValue().mustShowAds()) {
            dfpAdsManager.displayInterstitial(this, 0, DfpAdsManager.ScreenType.NEWS);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves like back; returning true tells the framework the event was handled.
        onBackPressed();
        return true;
    }
}
