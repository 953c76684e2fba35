/*
 * Shows a progress indicator while the Didomi consent SDK starts, then opens the main screen. The
 * consent manager is built from its configuration, a readiness check and a focused list holding
 * the Google vendor. After loading, it sets up its UI on this activity. Hiding the notice,
 * collecting consent and an error each lead to the same navigation, so the app moves on whether or
 * not consent was obtained.
 */
package com.meltenex.epinews.support;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.meltenex.epinews.R;
import com.meltenex.epinews.application.didomi.DidomiConfiguration;
import com.meltenex.epinews.application.didomi.DidomiManager;
import com.meltenex.epinews.application.didomi.OnConsentCollectedCallback;
import com.meltenex.epinews.application.didomi.OnErrorCallback;
import com.meltenex.epinews.application.didomi.OnHideNoticeCallback;
import com.meltenex.epinews.application.didomi.OnLoadCallback;
import com.meltenex.epinews.application.didomi.interactors.GetIsReadyDidomi;
import com.meltenex.epinews.application.didomi.interactors.InitializerDidomi;
import com.meltenex.epinews.application.didomi.vendors.DidomiVendor;
import com.meltenex.epinews.application.didomi.vendors.GoogleVendor;
import com.meltenex.epinews.application.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends AppCompatActivity {

    private ProgressBar progressBarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        progressBarView = findViewById(R.id.progress_bar);
        // Visible from the start and hidden only in navigateToHomeScreen.
        progressBarView.setVisibility(View.VISIBLE);

        setupDidomi();
    }

    private void setupDidomi() {
        InitializerDidomi initializer = new InitializerDidomi(new DidomiConfiguration());
        GetIsReadyDidomi getIsReady = new GetIsReadyDidomi();

        DidomiManager didomiManager = new DidomiManager(initializer, getIsReady);

        List<DidomiVendor> vendors = new ArrayList<>();
        vendors.add(GoogleVendor.getInstance());

        didomiManager.registerFocusedVendors(vendors);

        // Receives the application object, while setupUI below receives this activity.
        didomiManager.init(this.getApplication(),
                new OnLoadCallback() {
                    @Override
                    public void onLoadFinish() {
                        // UI setup waits for the load callback.
                        didomiManager.setupUI(SplashActivity.this);
                    }
                },
                new OnHideNoticeCallback() {
                    @Override
                    public void onHideNotice() {
                        navigateToHomeScreen();
                    }
                },
                new OnConsentCollectedCallback() {
                    @Override
                    public void onConsentCollected() {
                        navigateToHomeScreen();
                    }
                },
                new OnErrorCallback() {
                    @Override
                    public void onError() {
                        navigateToHomeScreen();
                    }
                });

    }

    private void navigateToHomeScreen() {
        progressBarView.setVisibility(View.GONE);
        Intent homeScreenIntent = new Intent(this, MainActivity.class);
        startActivity(homeScreenIntent);
        // finish removes the splash from the back stack, so pressing back on the main screen does
        // not return here.
        finish();
    }
}
