/*
 * Opens the portal's TV guide page inside the screen and, for users who must see ads, shows an
 * interstitial on top. onCreate injects the presenter and user manager from the application
 * component before loading the page, because the page address comes from the presenter. onResume
 * reports a services impression through GfkManager each time the screen returns to the front.
 */
package com.meltenex.epinews.application.services.tvguide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.meltenex.epinews.R;
import com.meltenex.epinews.support.Bootstrap;
import com.meltenex.epinews.support.GfkManager;
import com.meltenex.epinews.support.ads.DfpAdsManager;
import com.meltenex.epinews.support.user.UserManager;

import javax.inject.Inject;

/**
 * Shows the portal's TV guide page in a WebView; the presenter gives its address.
 */
public class TVGuideActivity extends AppCompatActivity {

    @Inject
    TVGuidePresenter presenter;
    @Inject
    UserManager userManager;

    public static void navigate(Activity activity) {
        activity.startActivity(new Intent(activity, TVGuideActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on creation, so coming back to this screen from another
        // one is reported again.
        GfkManager.getInstance().sendServicesImpression(getApplicationContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_guide);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        ((Bootstrap) getApplication()).getComponent().inject(this);

        WebView webView = findViewById(R.id.tv_guide_web_view);
        // Links followed inside the page stay in this WebView instead of opening the browser.
        webView.setWebViewClient(new WebViewClient());
        // The presenter is only set once the injection above has run, so the page must be loaded
        // after it.
        webView.loadUrl(presenter.getPageUrl());

        DfpAdsManager dfpAdsManager = new DfpAdsManager(this);
        // The interstitial is requested only when the current user status asks for ads.
        if (userManager.getCurrentStatus().getValue().mustShowAds()) {
            dfpAdsManager.displayInterstitial(this, 0, DfpAdsManager.ScreenType.NEWS);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves like the system back key, so it closes the screen the same way.
        onBackPressed();
        return true;
    }
}
