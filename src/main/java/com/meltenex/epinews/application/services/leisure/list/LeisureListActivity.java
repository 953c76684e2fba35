/*
 * Shows the leisure guide for the list type passed to navigate. The type read from the Intent
 * picks the title and, through LeisureTabFactory, the list fragments that a ViewPager pages
 * through under a TabLayout. Both injected fields are filled in onCreate before they are used: the
 * tab factory for the pages, and the user manager to decide on an interstitial ad.
 */
package com.meltenex.epinews.application.services.leisure.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.meltenex.epinews.R;
import com.meltenex.epinews.support.Bootstrap;
import com.meltenex.epinews.support.GfkManager;
import com.meltenex.epinews.support.ads.DfpAdsManager;
import com.meltenex.epinews.support.user.UserManager;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

import javax.inject.Inject;

/**
 * The leisure guide: the events, one tab per configured category, or the businesses list.
 */
public class LeisureListActivity extends AppCompatActivity {

    /**
     * Intent extra key for the LeisureListFragment.Type; navigate stores it as a Serializable and
     * onCreate reads it back.
     */
    private static final String ARG_TYPE = "ARG_TYPE";

    @Inject
    UserManager userManager;
    @Inject
    LeisureTabFactory leisureTabFactory;

    public static void navigate(Activity activity, LeisureListFragment.Type type) {
        Intent intent = new Intent(activity, LeisureListActivity.class);
        intent.putExtra(ARG_TYPE, type);
        activity.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent on every resume, including a return from a detail screen, not only on the first
        // start.
        GfkManager.getInstance().sendServicesImpression(getApplicationContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leisure_list);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        ((Bootstrap) getApplication()).getComponent().inject(this);

        LeisureListFragment.Type type = (LeisureListFragment.Type) getIntent().getSerializableExtra(ARG_TYPE);
        // Any type other than EVENTS gets the businesses title.
        setTitle(type == LeisureListFragment.Type.EVENTS ? R.string.service_events : R.string.service_business);

        // getItem returns these same fragment instances, so the pager shows exactly the tabs the
        // factory built, in its order; for businesses that is a single tab.
        List<LeisureListFragment> tabs = leisureTabFactory.getTabs(type);
        ViewPager pager = findViewById(R.id.leisure_pager);
        // With this behavior only the visible tab is resumed; the others go no further than
        // started.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return tabs.get(position);
            }

            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // The tab label is the title that newInstance stored in the fragment's arguments.
                return tabs.get(position).getTitle();
            }
        });
        TabLayout tabLayout = findViewById(R.id.leisure_tabs);
        tabLayout.setupWithViewPager(pager);

        DfpAdsManager dfpAdsManager = new DfpAdsManager(this);
        // The interstitial is requested once per creation of the Activity, not on every resume.
        if (userManager.getCurrentStatus().getValue().mustShowAds()) {
            dfpAdsManager.displayInterstitial(this, 0, DfpAdsManager.ScreenType.NEWS);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves as Back and returns to the screen that opened this one; returning true marks
        // the event handled.
        onBackPressed();
        return true;
    }
}
