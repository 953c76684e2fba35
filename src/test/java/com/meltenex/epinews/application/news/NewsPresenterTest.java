/*
 * Tests NewsPresenter's list building for the home section by replacing GetNews with a subclass
 * that serves each section from the sections map and fails for any section not in it. The
 * presenter is bound to a Screen that records appended rows and counts appendNews calls. Tests
 * poll that count, three per full load, and then compare the rows flattened to short strings by
 * describe. The last test also feeds the loaded rows into a NewsAdapter after pushing a premium
 * user onto the shared user status subject, to check that the adapter, not the presenter, drops
 * the ad rows.
 */
package com.meltenex.epinews.application.news;

import static org.junit.Assert.assertEquals;

import com.meltenex.epinews.TestHost;
import com.meltenex.epinews.api.domain.content.ContentId;
import com.meltenex.epinews.api.domain.content.GfkData;
import com.meltenex.epinews.api.domain.user.User;
import com.meltenex.epinews.application.news.cell.AdNewsItem;
import com.meltenex.epinews.application.news.cell.ContentNewsItem;
import com.meltenex.epinews.application.news.cell.EpigraphNewsItem;
import com.meltenex.epinews.application.news.cell.NewsItem;
import com.meltenex.epinews.support.Bootstrap;
import com.meltenex.epinews.support.config.Configuration;
import com.meltenex.epinews.support.user.SharedPreferencesUserManager;
import com.meltenex.epinews.support.user.UserManager;
import com.meltenex.epinews.support.user.UserStatus;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Single;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * NewsPresenter's list rules on the home section (1, groups 2 Deportes and 3 Cultura from
 * config.xml; opinion section 4), with controlled section contents.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsPresenterTest {

    /**
     * Maps a section id to a supplier of its items, read at each load, so a refresh gets fresh
     * lists; an id with no entry makes that section's load fail.
     */
    private final Map<Integer, Supplier<List<NewsItem>>> sections = new HashMap<>();
    private final Screen screen = new Screen();
    private Configuration configuration;
    private UserManager userManager;
    /**
     * Read by the lambda given to NewsPresenter in bindHome, so it must be set before binding.
     */
    private boolean adsAvailable = true;
    private NewsPresenter presenter;

    @Before
    public void setUp() {
        Bootstrap app = (Bootstrap) RuntimeEnvironment.getApplication();
        configuration = app.getConfiguration();
        userManager = new SharedPreferencesUserManager(app, configuration);
    }

    @After
    public void tearDown() {
        // The user status subject is static, so after unbinding it is reset to unregistered;
        // otherwise a premium user pushed by one test would reach the next.
        presenter.unbind();
        SharedPreferencesUserManager.currentUserStatus.onNext(UserStatus.makeUnregistered(configuration));
    }

    /**
     * The content id comes from the title's hash and the origin section. Without an image the URL
     * stays null, which is why A gets type 1 rather than 0 in the home rules.
     */
    private static ContentNewsItem item(String title, int originId, boolean image, boolean video) {
        return new ContentNewsItem.Builder()
                .setContentId(new ContentNewsItem.ContentId(title.hashCode(), originId))
                .setTitle(title)
                .setImageUrl(image ? "http://127.0.0.1/" + title + ".png" : null)
                .setHasVideo(video)
                .build();
    }

    private void bindHome() {
        GetNews getNews = new GetNews(null, configuration) {
            @Override
            public Single<NewsItemList> execute(int sectionId) {
                // The lookup runs inside fromCallable, so a missing section makes the Single end
                // in error rather than making execute throw.
                return Single.fromCallable(() -> {
                    Supplier<List<NewsItem>> items = sections.get(sectionId);
                    if (items == null) throw new IllegalStateException("section " + sectionId + " fails");
                    return new NewsItemList(items.get(), null);
                });
            }
        };
        presenter = new NewsPresenter(getNews, configuration, userManager, id -> adsAvailable);
        // Binding alone starts loading: each test only waits after this call.
        presenter.bind(screen, configuration.getHomeSectionId());
    }

    /** "type" of a content row, "ad:position" of an ad row, "#title/section" of a group title. */
    private static String describe(NewsItem item) {
        if (item instanceof AdNewsItem) return "ad:" + ((AdNewsItem) item).getPosition().getValue();
        if (item instanceof EpigraphNewsItem) {
            EpigraphNewsItem e = (EpigraphNewsItem) item;
            return "#" + e.getTitle() + "/" + e.getSectionId();
        }
        ContentNewsItem c = (ContentNewsItem) item;
        return c.getTitle() + ":" + c.getType();
    }

    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (NewsItem item : screen.rows) rows.add(describe(item));
        return rows;
    }

    private void homeWithGroups() {
        sections.put(1, () -> Arrays.asList(
                item("A", 1, false, false),   // counter 0 without image: 1; ad after counter 1
                item("B", 1, true, false),    // counter 1: 2
                item("Op", 4, true, false),   // opinion: keeps its type, not counted
                item("C", 1, true, true),     // counter 2, video: 0; ad after counter 3
                item("D", 1, true, false),    // counter 3: 2
                item("E", 52, true, false),   // counter 4 but origin 52: stays 2
                item("F", 1, true, false),    // counter 5: 2
                item("B", 1, true, false),    // counter 6, repeated title: dropped
                item("G", 1, true, false),    // counter 7: 2; ad after counter 8
                item("H", 1, true, false)));  // counter 8: 0
        sections.put(2, () -> Arrays.asList(
                item("A", 2, true, false),    // counter 9, repeated from home: dropped
                item("S1", 2, true, false),   // counter 10
                item("S2", 2, true, false),   // counter 11; ad after counter 12
                item("S3", 2, true, false),   // counter 12: no highlight outside the bound section; 4th row, the last
                item("S4", 2, true, false)));
        // Section 3 fails to load.
    }

    @Test
    public void homeListAppliesHighlightDuplicateCapAndAdRules() {
        homeWithGroups();
        bindHome();
        // Three appendNews calls mark a full load, one per section among home, Deportes and
        // Cultura; the tests reach that count even when sections fail to load.
        TestHost.waitUntil(() -> screen.batches == 3);

        // Deportes keeps S1, S2, an ad and S3: four rows counting the ad, so S4 is cut. The failed
        // Cultura adds no title.
        assertEquals(Arrays.asList(
                "A:1", "ad:cpm_m", "B:2", "Op:2", "C:0", "ad:cpm_r_dcha", "D:2", "E:2", "F:2", "G:2",
                "ad:cpm_r_izda", "H:0",
                "#Deportes/2", "S1:2", "S2:2", "ad:cpm_r_dchab", "S3:2"), rows());
    }

    @Test
    public void opinionItemAfterAnAdBringsNoSecondAd() {
        sections.put(1, () -> Arrays.asList(item("A", 1, true, false), item("Op", 4, true, false), item("B", 1, true, false)));
        bindHome();
        TestHost.waitUntil(() -> screen.batches == 3);

        // A, with an image, is highlighted with type 0 and gets the ad after it; Op and then B
        // follow with type 2 and no second ad row.
        assertEquals(Arrays.asList("A:0", "ad:cpm_m", "Op:2", "B:2"), rows());
    }

    @Test
    public void refreshDuringALoadListsEachRowOnce() {
        homeWithGroups();
        bindHome();
        TestHost.waitUntil(() -> screen.batches == 3);
        List<String> once = rows();

        // Two refreshes in a row, the second while the first may still be loading. If the first
        // load's rows were appended after the second clear, rows would show twice. Batches is not
        // reset by clearList, so six or more means at least three more appendNews calls after the
        // first load.
        presenter.refresh();
        presenter.refresh();
        TestHost.waitUntil(() -> screen.batches >= 6);
        assertEquals(once, rows());
    }

    @Test
    public void noAdRowsWhereAdvertisingIsUnavailable() {
        homeWithGroups();
        adsAvailable = false;
        bindHome();
        TestHost.waitUntil(() -> screen.batches == 3);

        // Without ads, the cap of four rows in Deportes is filled by content alone, so S4 now
        // shows.
        assertEquals(Arrays.asList(
                "A:1", "B:2", "Op:2", "C:0", "D:2", "E:2", "F:2", "G:2", "H:0",
                "#Deportes/2", "S1:2", "S2:2", "S3:2", "S4:2"), rows());
    }

    @Test
    public void userStatusChangeReloadsAndAdapterDropsAdsForUsersWithoutAds() {
        homeWithGroups();
        bindHome();
        TestHost.waitUntil(() -> screen.batches == 3);
        // Copied before the status change makes the presenter clear and refill screen.rows.
        List<NewsItem> loaded = new ArrayList<>(screen.rows);
        // The adapter is not attached to any RecyclerView. The observer counts the rows it reports
        // as inserted: 17 from loadNews plus one for the appended title.
        NewsAdapter adapter = new NewsAdapter(PublishSubject.create(), PublishSubject.create(), userManager);
        int[] inserted = {0};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onItemRangeInserted(int start, int count) { inserted[0] += count; }
        });
        adapter.loadNews(loaded);
        assertEquals(17, adapter.getItemCount());
        assertEquals(17, inserted[0]);
        adapter.appendEpigraph(new EpigraphNewsItem("Cultura", 3));
        assertEquals(18, inserted[0]);

        // A premium user on a TYPE_A portal must not see ads.
        User premium = new User.Builder().setLoginId("premium@example.com").setPremium(true).build();
        // Pushing onto the shared status subject makes the bound presenter reload: three more
        // batches, and still 17 rows, ads among them.
        SharedPreferencesUserManager.currentUserStatus.onNext(UserStatus.makeWithUser(premium, configuration));
        TestHost.waitUntil(() -> screen.batches == 6);
        assertEquals(17, screen.rows.size());

        // Loaded again under the premium status, the adapter drops the four ad rows, cpm_m,
        // cpm_r_dcha, cpm_r_izda and cpm_r_dchab, leaving 17 minus 4 = 13, and no remaining row
        // has view type 5.
        adapter.clearList();
        adapter.loadNews(loaded);
        assertEquals(13, adapter.getItemCount());
        for (int i = 0; i < adapter.getItemCount(); i++) {
            assertEquals(false, adapter.getItemViewType(i) == 5);
        }
    }

    /**
     * Records what the presenter shows. batches counts only appendNews calls, not titles or
     * clears, so it keeps growing across reloads.
     */
    private static class Screen implements NewsScreen {
        final List<NewsItem> rows = new ArrayList<>();
        int batches;

        @Override public void clearList() { rows.clear(); }
        @Override public void appendNews(List<NewsItem> newsItems) { rows.addAll(newsItems); batches++; }
        @Override public void appendEpigraph(EpigraphNewsItem newsItem) { rows.add(newsItem); }
        @Override public void navigateToContent(ContentId contentId) { }
        @Override public void showNetworkError() { }
        @Override public void showDataError() { }
        @Override public void navigateList(int sectionId, String sectionName) { }
        @Override public void sendGfkImpression(GfkData gfkData) { }
    }
}
