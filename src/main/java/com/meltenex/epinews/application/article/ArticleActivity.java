/*
 * Hosts a swipeable pager of article pages. navigate starts the screen with an article id, an
 * origin id and a title as intent extras. onCreate reads them back, sets up the pager and hands
 * the starting ArticleId to the injected presenter. The presenter answers through showArticles
 * with a list of ArticleIds and the index to open. The activity may also show an interstitial ad,
 * depending on the current user status.
 */
package com.meltenex.epinews.application.article;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltenex.epinews.R;
import com.meltenex.epinews.api.domain.content.ContentId;
import com.meltenex.epinews.support.Bootstrap;
import com.meltenex.epinews.support.ads.DfpAdsManager;
import com.meltenex.epinews.support.user.UserManager;
import com.meltenex.epinews.support.user.UserStatus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ArticleActivity extends AppCompatActivity implements ArticleScreen {
    /**
     * Bound by ButterKnife.bind in onCreate, so it is null before that call.
     */
    @BindView(R.id.article_view_pager) ViewPager articleViewPager;
    @Inject ArticlePresenter presenter;
    @Inject UserManager userManager;

    /**
     * Extra keys written by navigate and read back in onCreate; both sides must use the same
     * strings.
     */
    private static final String ARG_ARTICLE_ID = "articleId";
    private static final String ARG_ORIGIN_ID = "originId";

    private static final String ARG_ACTIVITY_TITLE = "activityTitle";


    /**
     * Created in onCreate and filled later by showArticles, so it starts with zero pages.
     */
    private ArticlePagerAdapter adapter;

    /**
     * Only the id, origin id and title cross into the new screen; the ContentId object itself is
     * not passed.
     */
    public static void navigate(Activity activity, ContentId contentId, String title) {
        Intent intent = new Intent(activity, ArticleActivity.class);
        intent.putExtra(ARG_ARTICLE_ID, contentId.getId());
        intent.putExtra(ARG_ORIGIN_ID, contentId.getOriginId());
        intent.putExtra(ARG_ACTIVITY_TITLE, title);

        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        // getIntExtra falls back to 0 when an extra is absent, so a start without navigate binds
        // the presenter to ArticleId(0, 0).
        int originId = getIntent().getIntExtra(ARG_ORIGIN_ID, 0);
        int articleId = getIntent().getIntExtra(ARG_ARTICLE_ID, 0);
        String activityTitle = getIntent().getStringExtra(ARG_ACTIVITY_TITLE);
        setTitle(activityTitle);

        // Must run before the adapter is attached, because it assigns articleViewPager.
        ButterKnife.bind(this);

        adapter = new ArticlePagerAdapter(getSupportFragmentManager());
        articleViewPager.setAdapter(adapter);

        ((Bootstrap) getApplication()).getComponent().inject(this);

        // Injection just above must come first: presenter and userManager stay null until the
        // component injects them.
        presenter.bind(this, new ArticleId(articleId, originId));

        // Display ads if necessary
        DfpAdsManager adManager = new DfpAdsManager(this);

        // getValue is dereferenced right away, so the current status must already hold a value
        // when this screen opens.
        UserStatus status = this.userManager.getCurrentStatus().getValue();
        if (status.mustShowAds()) {
            adManager.displayInterstitial(this, originId, DfpAdsManager.ScreenType.NEWS);
        }
    }

    /**
     * The toolbar's up arrow acts like the back key, and returning true marks the event as
     * handled.
     */
    @Override public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Called by the presenter once the list of articles is known; the pager jumps straight to
     * initialIndex.
     */
    @Override public void showArticles(int initialIndex, List<ArticleId> contents) {
        adapter.setContents(initialIndex, contents);
    }

    /**
     * Inner, non-static class so setContents can reach the activity's articleViewPager.
     */
    class ArticlePagerAdapter extends FragmentPagerAdapter {
        List<ArticleId> contents = new ArrayList<>();

        public ArticlePagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        /**
         * Builds a fresh ArticleFragment from the list entry at this position; the pager asks for
         * it only when that page is first needed.
         */
        @NonNull @Override public Fragment getItem(int position) {
            // Every page gets the origin id held by its own list entry.
            return ArticleFragment.newInstance(contents.get(position).getOriginId(), contents.get(position).getId());
        }

        @Override public int getCount() {
            return contents.size();
        }

        /**
         * Stores the given list as is, so later changes to that list show up in the pager.
         * notifyDataSetChanged must come before setCurrentItem so the new page count is known when
         * the pager jumps.
         */
        public void setContents(int initialIndex, List<ArticleId> contents) {
            this.contents = contents;
            notifyDataSetChanged();
            Log.d("ArticleActivity", "Initial position: " + initialIndex);
            // false means no smooth scroll: the pager lands on the chosen article without
            // animating past the earlier pages.
            articleViewPager.setCurrentItem(initialIndex, false);
        }
    }
}
