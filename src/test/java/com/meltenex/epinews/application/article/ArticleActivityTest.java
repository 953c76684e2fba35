/*
 * Drives the article screens on Robolectric against the data that TestHost.start serves. Most
 * tests open ArticleActivity through an intent, let TestHost.waitUntil run the main looper until a
 * page's fragment hides its progress bar, and then read the page's views as text. Rows and cells
 * are turned into strings by texts, which joins visible TextViews with "|". The last two tests
 * work below the UI: one runs GetArticle under a synchronous scheduler, the other drives
 * ArticleFragmentPresenter with a hand-made UserManager, GetArticle and screen. Changes to RxJava
 * plugins are always undone in a finally block.
 */
package com.meltenex.epinews.application.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.meltenex.epinews.R;
import com.meltenex.epinews.TestHost;
import com.meltenex.epinews.api.domain.common.NetworkException;
import com.meltenex.epinews.api.domain.content.ContentId;
import com.meltenex.epinews.api.domain.user.User;
import com.meltenex.epinews.application.common.cells.SubscriptionBannerCellView;
import com.meltenex.epinews.application.news.NewsActivity;
import com.meltenex.epinews.application.user.UserTests;
import com.meltenex.epinews.services.content.ApiContentService;
import com.meltenex.epinews.support.config.Configuration;
import com.meltenex.epinews.support.user.UserManager;
import com.meltenex.epinews.support.user.UserStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.piano.android.id.StandInSignInActivity;
import io.reactivex.Single;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.SingleSubject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The article pager opened from the home list, its pages, the premium banner and sharing. */
@RunWith(RobolectricTestRunner.class)
public class ArticleActivityTest {

    /**
     * Titles of articles 301 and 104 as the server returns them. Assertions look for them between
     * "|" separators.
     */
    private static final String TITLE_301 = "El museo de bellas artes reabre sus salas tras la reforma";
    private static final String TITLE_104 = "El hospital universitario estrena una unidad de terapias avanzadas";

    @Before
    public void setUp() {
        TestHost.start();
    }

    /**
     * Opens the home section's list, taps article 104 and checks that the pager holds the whole
     * section, opens on that article, renders its cells in order, pages back to the previous
     * article and shares the shown one.
     */
    @Test
    public void aTappedHomeItemOpensInItsSectionsPagerAndIsShared() {
        // Section id 1, named Portada, is the home section, whose list mixes several sections.
        Intent home = new Intent(RuntimeEnvironment.getApplication(), NewsActivity.class)
                .putExtra("sectionId", 1).putExtra("sectionName", "Portada");
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class, home).setup().get();
        RecyclerView list = news.findViewById(R.id.news_list);
        // Waits for more than five rows, because the target is the sixth.
        TestHost.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 5);
        // Rows are bound directly from the adapter, so the tap works even when the row is off
        // screen.
        tapRowWithText(list, TITLE_104);

        // 104 is the sixth of the home section (101, 102, 201, 103, 301, 104, 501, 402).
        ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class, shadowOf(news).getNextStartedActivity()).setup().get();
        ViewPager pager = activity.findViewById(R.id.article_view_pager);
        // Waits for page 5's fragment to finish loading before the pager is inspected.
        ViewGroup page = loadedPage(activity, 5);
        assertEquals(8, pager.getAdapter().getCount());
        assertEquals(5, pager.getCurrentItem());

        // Ad slots are plain frames between the cells.
        List<String> cells = new ArrayList<>();
        for (int i = 0; i < page.getChildCount(); i++) {
            View cell = page.getChildAt(i);
            // Only views whose class is exactly FrameLayout count as ad slots. Cell views are
            // recorded by class name and text, and subclasses of FrameLayout are kept.
            if (cell.getClass() != FrameLayout.class) cells.add(cell.getClass().getSimpleName() + ":" + texts(cell));
        }
        // The byline ends in a date and a time that vary, so it is matched by pattern and the
        // matched string is then used in the list below.
        assertTrue(cells.get(4), cells.get(4).matches("BylineCellView:Marta Ibáñez \\d\\d\\.\\d\\d\\.\\d\\d \\| \\d\\d:\\d\\d\\|"));
        assertEquals(List.of("KickerSimpleCellView:Sociedad - Sanidad|", "HeadlineCellView:" + TITLE_104 + "|",
                "SubheadCellView:Atenderá a pacientes de toda la región con tratamientos de inmunoterapia celular|",
                "FullWidthImageCellView:", cells.get(4),
                "BodyParagraphCellView:La unidad contará con una plantilla de cuarenta profesionales y dos salas blancas de producción.|",
                "BodyParagraphCellView:Los primeros tratamientos se aplicarán a pacientes con linfomas que no responden a otras terapias.|"),
                cells);
        // More children than cells means at least one ad frame was placed.
        assertTrue(page.getChildCount() > cells.size());

        // Swiping back shows the section's previous article.
        pager.setCurrentItem(4);
        // The "|" on both sides requires the title to be a whole TextView's text, not just a part
        // of it.
        assertTrue(texts(loadedPage(activity, 4)).contains("|" + TITLE_301 + "|"));

        pager.setCurrentItem(5);
        // Runs the main looper for one slice, so the page switch is applied before the menu is
        // used.
        TestHost.waitUntil(() -> true);
        shadowOf(activity).clickMenuItem(R.id.action_share_content);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the SEND intent. Its subject is the title and its text is the title, a
        // space and the article link.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(TITLE_104, send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(TITLE_104 + " http://127.0.0.1:8089/portal/sociedad/104", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Opens premium article 102 of section 6 without being logged in. The page must end in the
     * subscription banner, show the standfirst but withhold the body, and the banner's button must
     * open the sign-in activity.
     */
    @Test
    public void aPremiumArticleShowsReadersTheBannerWhoseButtonStartsPianoSignIn() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ArticleActivity.navigate(host, new ContentId(102, 6), "Sociedad");
        ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The article opens at pager position 1 of its section.
        ViewGroup page = loadedPage(activity, 1);

        // The banner is expected as the page's last child.
        View banner = page.getChildAt(page.getChildCount() - 1);
        assertTrue(banner instanceof SubscriptionBannerCellView);
        String texts = texts(page);
        assertTrue(texts, texts.contains("|Las obras comenzarán en otoño y durarán cuatro años|"));
        // A body sentence of the article must be absent, because readers without access don't get
        // the body.
        assertFalse(texts, texts.contains("La nueva línea tendrá once estaciones"));
        // The premium epigraph container lives in the page's parent, outside the content column.
        assertEquals(View.VISIBLE, ((View) page.getParent()).findViewById(R.id.premim_epigraph_container).getVisibility());

        banner.findViewById(R.id.subscription_banner_login_button).performClick();
        // Sign-in is started for a result, so it is read with getNextStartedActivityForResult.
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(StandInSignInActivity.class.getName(), signIn.getComponent().getClassName());
    }

    /**
     * Pages to position 2 and back to 1, so page 2 stays in memory off screen. After that, a pause
     * and resume must log exactly one S2SAgent impression, the one for page 1.
     */
    @Test
    public void aResumeCountsAnImpressionForTheShownPageAlone() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ArticleActivity.navigate(host, new ContentId(102, 6), "Sociedad");
        ActivityController<ArticleActivity> controller =
                Robolectric.buildActivity(ArticleActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        ViewPager pager = controller.get().findViewById(R.id.article_view_pager);
        // Each page is waited for, so that both fragments exist before the count is taken.
        loadedPage(controller.get(), 1);
        pager.setCurrentItem(2);
        loadedPage(controller.get(), 2);
        pager.setCurrentItem(1);

        // Page 2, shown before and still kept off screen, sends nothing.
        ShadowLog.clear();
        controller.pause().resume();
        assertEquals(1, ShadowLog.getLogsForTag("S2SAgent").size());
    }

    /**
     * A failed article fetch must reach its subscriber as NetworkException, and a section the
     * server lacks must leave the pager empty. Neither may fall through to RxJava's global error
     * handler.
     */
    @Test
    public void failedLoadsEndInAnErrorWithoutReachingTheCrashHandler() {
        List<Throwable> crashes = new ArrayList<>();
        // The global error handler would collect errors that no subscriber takes; the list must
        // stay empty.
        RxJavaPlugins.setErrorHandler(crashes::add);
        // Io work runs on the calling thread, so the Single completes within the test.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            // Article 999 does not exist on the server, so the fetch fails.
            new GetArticle(new ApiContentService()).execute(new ContentId(999, 6), UserStatus.makeUnregistered(null))
                    .test().awaitDone(5, TimeUnit.SECONDS).assertError(NetworkException.class);

            // A section the server lacks leaves the pager empty.
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            // Section 999 does not exist, so the pager gets no articles.
            ArticleActivity.navigate(host, new ContentId(101, 999), "Nada");
            ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
            TestHost.waitUntil(() -> true);
            assertEquals(0, ((ViewPager) activity.findViewById(R.id.article_view_pager)).getAdapter().getCount());
            assertEquals(List.of(), crashes);
        } finally {
            // Puts back the default RxJava handlers and schedulers for later tests.
            RxJavaPlugins.reset();
        }
    }

    /**
     * A load still pending when the login status changes must be ignored. Only the load started
     * for the new status may reach the screen, even when the old one completes first.
     */
    @Test
    public void aStatusChangeDropsTheLoadStartedForThePreviousStatus() {
        Configuration config = UserTests.config();
        // The status starts unregistered. A BehaviorSubject replays its latest value, so the
        // presenter sees a value as soon as it subscribes.
        BehaviorSubject<UserStatus> status = BehaviorSubject.createDefault(UserStatus.makeUnregistered(config));
        // register pushes a new logged-in status, and the presenter is expected to react by
        // starting a new load.
        UserManager users = new UserManager() {
            @Override public void register(User user) { status.onNext(UserStatus.makeWithUser(user, config)); }
            @Override public BehaviorSubject<UserStatus> getCurrentStatus() { return status; }
            @Override public void unregister() { }
        };
        List<SingleSubject<Article>> loads = new ArrayList<>();
        // Each execute returns a fresh SingleSubject that the test completes by hand, so the order
        // of completion is under the test's control.
        GetArticle getArticle = new GetArticle(null) {
            @Override public Single<Article> execute(ContentId contentId, UserStatus userStatus) {
                loads.add(SingleSubject.create());
                return loads.get(loads.size() - 1);
            }
        };
        List<String> shown = new ArrayList<>();
        new ArticleFragmentPresenter(getArticle, users, config, null).bind(new ArticleFragmentScreen() {
            @Override public void clean() { shown.clear(); }
            @Override public void loadArticle(Article article) { shown.add(article.getTitle()); }
            @Override public void shareArticle(Intent intent) { }
        }, new ContentId(102, 6));
        // Waits until the first load has a subscriber before the status changes.
        TestHost.waitUntil(() -> loads.size() == 1 && loads.get(0).hasObservers());
        users.register(new User.Builder().setLoginId("ana@example.com").build());
        // A second load with a subscriber shows that the presenter reloaded for the new status.
        TestHost.waitUntil(() -> loads.size() == 2 && loads.get(1).hasObservers());

        // The stale load completes first. If the presenter still listened to it, "for a reader"
        // would end up in shown.
        loads.get(0).onSuccess(new Article("for a reader", null, new ArrayList<>(), 6, "Sociedad", true, 6, null));
        loads.get(1).onSuccess(new Article("for Ana", null, new ArrayList<>(), 6, "Sociedad", true, 6, null));
        TestHost.waitUntil(() -> shown.contains("for Ana"));
        assertEquals(List.of("for Ana"), shown);
    }

    /** The content column of the pager's page at that position, once its article is shown. */
    private static ViewGroup loadedPage(ArticleActivity activity, int position) {
        String tag = "android:switcher:" + R.id.article_view_pager + ":" + position;
        TestHost.waitUntil(() -> {
            ArticleFragment fragment = (ArticleFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
            return fragment != null && fragment.getView() != null
                    && fragment.getView().findViewById(R.id.article_progressbar).getVisibility() == View.GONE;
        });
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.article_content);
    }

    /**
     * Collects visible TextView texts depth-first, each followed by "|"; a group with the texts
     * "A" and "B" gives "A|B|". A hidden TextView adds nothing, but the visibility of groups is
     * not checked.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText() + "|" : "";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) all.append(texts(group.getChildAt(i)));
        }
        return all.toString();
    }

    /**
     * Binds every row in a new holder and clicks the first row whose text contains the target.
     * When no row matches, the test fails.
     */
    private static void tapRowWithText(RecyclerView list, String text) {
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
            adapter.bindViewHolder(holder, position);
            if (texts(holder.itemView).contains(text)) {
                holder.itemView.performClick();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }
}
