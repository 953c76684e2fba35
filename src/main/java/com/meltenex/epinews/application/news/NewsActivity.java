/*
 * Hosts a NewsFragment for one section, taking the section id and name from the extras set by
 * navigate. onCreate injects the user manager, sets up the toolbar with an up arrow that acts as
 * back, and adds the fragment only on first creation. It then asks for an interstitial ad when the
 * current user status requires ads.
 */
package com.meltenex.epinews.application.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.meltenex.epinews.R;
import com.meltenex.epinews.support.Bootstrap;
import com.meltenex.epinews.support.ads.DfpAdsManager;
import com.meltenex.epinews.support.user.UserManager;
import com.meltenex.epinews.support.user.UserStatus;

import javax.inject.Inject;

public class NewsActivity extends AppCompatActivity {

    private static final String ARG_SECTION_ID = "sectionId";
    private static final String ARG_SECTION_NAME = "sectionName";

    @Inject
    UserManager userManager;

    /**
     * The extra keys written here must match the ones read in onCreate.
     */
    public static void navigate(Activity activity, int sectionId, String sectionName) {
        Intent intent = new Intent(activity, NewsActivity.class);
        intent.putExtra(ARG_SECTION_ID, sectionId);
        intent.putExtra(ARG_SECTION_NAME, sectionName);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        ((Bootstrap) getApplication()).getComponent().inject(this);
        // Injection on the line above must happen before userManager is read further down.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // A missing id falls back to 0, and a missing name leaves the title null.
        int sectionId = getIntent().getIntExtra(ARG_SECTION_ID, 0);
        setTitle(getIntent().getStringExtra(ARG_SECTION_NAME));

        Fragment newsFragment = NewsFragment.newInstance(sectionId);

        // A recreated activity gets its fragment back from the saved state.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment, newsFragment, "")
                    .disallowAddToBackStack()
                    .commit();

        DfpAdsManager manager = new DfpAdsManager(this);
        // The status is read synchronously from its latest value. The interstitial request runs on
        // every onCreate, including recreation, and passes the section id with the HOME screen
        // type.
        UserStatus currentStatus = userManager.getCurrentStatus().getValue();
        if (currentStatus.mustShowAds()) {
            manager.displayInterstitial(this, sectionId, DfpAdsManager.ScreenType.HOME);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up pops back to the previous screen instead of opening a parent activity.
        onBackPressed();
        return true;
    }
}
