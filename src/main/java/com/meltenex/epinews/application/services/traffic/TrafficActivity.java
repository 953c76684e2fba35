/*
 * Hosts the traffic screen from the activity_traffic layout, with an up arrow that acts as back.
 * On creation it injects the user manager and shows an interstitial ad if the current user status
 * requires ads. Each resume sends a services impression.
 */
package com.meltenex.epinews.application.services.traffic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.meltenex.epinews.R;
import com.meltenex.epinews.support.Bootstrap;
import com.meltenex.epinews.support.GfkManager;
import com.meltenex.epinews.support.ads.DfpAdsManager;
import com.meltenex.epinews.support.user.UserManager;
import com.meltenex.epinews.support.user.UserStatus;

import javax.inject.Inject;

public class TrafficActivity extends AppCompatActivity {

    @Inject
    UserManager userManager;

    /**
     * Starts the screen with no extras, since it reads none.
     */
    public static void navigate(Activity activity) {
        Intent intent = new Intent(activity, TrafficActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fires on every return to the foreground, not only on first creation.
        GfkManager.getInstance().sendServicesImpression(getApplicationContext());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traffic);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        ((Bootstrap) getApplication()).getComponent().inject(this);
        // The injection just above must run first, because userManager is null until then. The
        // status is read once, at creation.
        DfpAdsManager dfpAdsManager = new DfpAdsManager(this);
        if (((UserStatus) userManager.getCurrentStatus().getValue()).mustShowAds()) {
            dfpAdsManager.displayInterstitial(this, 0, DfpAdsManager.ScreenType.NEWS);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow behaves like back; returning true marks the event as handled.
        onBackPressed();
        return true;
    }

}
