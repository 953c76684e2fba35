/*
 * Builds the news list for one bound section and, when that section is the home section, for each
 * configured home group section, and reloads it each time the user status stream emits or refresh
 * is called. loadNews turns each group into a Single that fetches its items off the main thread,
 * sets layout types, drops repeated titles, inserts ads and hands the result to the screen, and
 * the Singles then run one after another. One item counter and one title list are shared by all
 * groups of a load, so highlight spacing, duplicate removal and ad slots carry across group
 * boundaries. bind must come before refresh, and unbind releases both subscriptions.
 */
package com.meltenex.epinews.application.news;

import com.meltenex.epinews.api.domain.common.NetworkException;
import com.meltenex.epinews.api.domain.content.ContentId;
import com.meltenex.epinews.application.news.cell.AdNewsItem;
import com.meltenex.epinews.application.news.cell.ContentNewsItem;
import com.meltenex.epinews.application.news.cell.EpigraphNewsItem;
import com.meltenex.epinews.application.news.cell.NewsItem;
import com.meltenex.epinews.support.ads.AdsManager;
import com.meltenex.epinews.support.ads.DfpAdsManager;
import com.meltenex.epinews.support.config.Configuration;
import com.meltenex.epinews.support.user.UserManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class NewsPresenter {

    /**
     * Every fourth counted item of the bound section (counter 0, 4, 8, ...) becomes a highlight
     * candidate when it has an image.
     */
    public static final int COUNT_BREAK_HIGHLIGHT = 4;
    /**
     * Cap on the cells emitted for each titled group, ads included.
     */
    public static final int ITEMS_PER_GROUP = 4;
    Disposable disposableUserManager;
    /**
     * Subscription of the load in progress; loadNews replaces it on each run.
     */
    private Disposable disposableNews;
    private NewsScreen screen;
    private GetNews getNews;
    private Configuration configuration;
    private UserManager userManager;
    private AdsManager adsManager;

    private int sectionId;
    /**
     * The bound section comes first, then the home group sections, and this order is the order on
     * screen.
     */
    private List<NewsGroup> newsGroups = new ArrayList<>();

    public NewsPresenter(GetNews getNews, Configuration configuration, UserManager userManager, AdsManager adsManager) {
        this.getNews = getNews;
        this.configuration = configuration;
        this.userManager = userManager;
        this.adsManager = adsManager;
    }

    public void bind(final NewsScreen screen, final int sectionId) {
        // The bound section's group has no title, so it gets no epigraph and no item cap.
        newsGroups.add(new NewsGroup(sectionId));
        if (sectionId == configuration.getHomeSectionId())
            for (Configuration.Section groupSection : configuration.getHomeGroupSections())
                newsGroups.add(new NewsGroup(groupSection.getName(), groupSection.getId()));

        this.screen = screen;
        this.sectionId = sectionId;

        // Each status emission, the first included, clears the screen and starts a full reload.
        disposableUserManager = userManager.getCurrentStatus()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(s -> {
                    screen.clearList();
                    loadNews();
                });
    }

    private void loadNews() {
        List<Single<List<NewsItem>>> newsSingles = new ArrayList<>();
        // Created anew on every load, so duplicate detection and the counter start from zero on
        // each refresh.
        final List<String> titleList = new ArrayList<>();
        final AtomicInteger itemCounter = new AtomicInteger(0);

        for (NewsGroup group: newsGroups) {
            // Step order matters: the epigraph reaches the screen before the group's items, the
            // counter advances in the map step before appendAds reads it, and take runs after the
            // ads, so a titled group's four cells can include ads.
            Single<List<NewsItem>> newsSingle = getNews.execute(group.getSectionId())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    // A failed group shows nothing; only a failed bound section also shows the error.
                    .doOnError(t -> { if (group.getSectionId() == sectionId) showException(t); })
                    .onErrorReturn(t -> new NewsItemList(new ArrayList<>(), null))
                    .doOnSuccess(appendEpigraphOrPass(group))
                    .flatMapObservable(response -> {
                        // After a failed fetch the fallback list carries no GfkData, so null is
                        // passed here.
                        screen.sendGfkImpression(response.getGfkData());
                        return Observable.fromIterable(response.getNewsItems());
                    })
                    .map(convertToHighlightOrPass(itemCounter, group))
                    .filter(removeDuplicatedCells(titleList))
                    .flatMap(appendAds(itemCounter))
                    .compose(obs -> group.getItemsToTake() > 0 ? obs.take(group.getItemsToTake()) : obs)
                    .toList()
                    .doOnSuccess(newsItems -> screen.appendNews(newsItems));

            newsSingles.add(newsSingle);
        }

        // concatArray subscribes one group at a time, so screen order follows newsGroups order. A
        // load still running is dropped first, so its late items do not mix with this one's.
        if (disposableNews != null)
            disposableNews.dispose();
        // Every group already turns its errors into an empty list, so the concatenated Single
        // still completes when fetches fail.
        disposableNews = Single.concatArray(newsSingles.toArray(new Single[newsSingles.size()])).subscribe();
    }

    /**
     * Keeps the first item with a given title and drops later ones; the cast throws
     * ClassCastException for any item that is not a ContentNewsItem.
     */
    private Predicate<NewsItem> removeDuplicatedCells(List<String> titleList) {
        return item -> {
            ContentNewsItem newsItem = (ContentNewsItem) item;
            boolean existsCell = titleList.indexOf(newsItem.getTitle()) != -1;
            if (!existsCell)
                titleList.add(newsItem.getTitle());

            return !existsCell;
        };
    }

    /**
     * Advances the shared counter for every non-opinion item before duplicates are removed, so a
     * dropped duplicate still uses up a counter value; opinion items pass unchanged and uncounted.
     */
    private Function<NewsItem, NewsItem> convertToHighlightOrPass(final AtomicInteger itemCounter, NewsGroup group) {
        return item -> {
            ContentNewsItem newsItem = (ContentNewsItem) item;
            if (newsItem.getContentId().getOriginId() == configuration.getOpinionSectionId())
                return item;
            int counter = itemCounter.getAndIncrement();

            // only for the main fragment section
            if (group.getSectionId() == sectionId && newsItem.getContentId().getOriginId() != 52) {
                // Example: counter 0 with an image gives 0, counter 1 with video and image gives
                // 0, and counter 2 without video gives 2.
                int type = (counter % COUNT_BREAK_HIGHLIGHT == 0 && newsItem.getImageUrl() != null) || (newsItem.hasVideo() && newsItem.getImageUrl() != null) ? 0
                        : 2;

                // Example: counter 0 without an image first gets 2 from the line above, then 1
                // here.
                type = counter == 0 && newsItem.getImageUrl() == null ? 1 : type;
                // The Builder wraps this same instance, so setType changes the received item and
                // build only re-checks its title and contentId.
                item = new ContentNewsItem.Builder(newsItem)
                        .setType(type)
                        .build();
            }
            return item;
        };
    }

    /**
     * Checks the raw response size before duplicates are filtered, so a titled group whose items
     * are all repeats still gets its epigraph.
     */
    private Consumer<NewsItemList> appendEpigraphOrPass(NewsGroup group) {
        return response -> {
            if (response.getNewsItems().size() > 0 && group.getTitle() != null) {
                EpigraphNewsItem epigraphNewsItem = new EpigraphNewsItem(group.getTitle(), group.getSectionId());
                screen.appendEpigraph(epigraphNewsItem);
            }
        };
    }

    /**
     * Emits the item, then at most one ad picked by the counter value after that item: 1, 3, 8,
     * 10, 12 or 18. Example: the first counted item leaves the counter at 1, so a CPM_M ad follows
     * it. Because the counter is shared, later slots can fall inside home group sections, and a
     * slot whose item was dropped as a duplicate gets no ad.
     */
    private Function<NewsItem, ObservableSource<? extends NewsItem>> appendAds(final AtomicInteger itemCounter) {
        return item -> Observable.create(emitter -> {
            // Availability is checked for the bound section, not the group's section. Opinion items
            // leave the counter as it was, so they bring no ad of their own.
            boolean advertisingAvailable = adsManager.isAdvertisingAvailableInSection(sectionId)
                    && ((ContentNewsItem) item).getContentId().getOriginId() != configuration.getOpinionSectionId();

            emitter.onNext(item);

            // append ads
            if (itemCounter.get() == 1 && advertisingAvailable)
                emitter.onNext(new AdNewsItem(DfpAdsManager.Position.CPM_M, sectionId));

            if (itemCounter.get() == 3 && advertisingAvailable)
                emitter.onNext(new AdNewsItem(DfpAdsManager.Position.CPM_R_DCHA, sectionId));

            if (itemCounter.get() == 8 && advertisingAvailable)
                emitter.onNext(new AdNewsItem(DfpAdsManager.Position.CPM_R_IZDA, sectionId));

            if (itemCounter.get() == 10 && advertisingAvailable)
                emitter.onNext(new AdNewsItem(DfpAdsManager.Position.CPM_NATA, sectionId));

            if (itemCounter.get() == 12 && advertisingAvailable)
                emitter.onNext(new AdNewsItem(DfpAdsManager.Position.CPM_R_DCHAB, sectionId));

            if (itemCounter.get() == 18 && advertisingAvailable)
                emitter.onNext(new AdNewsItem(DfpAdsManager.Position.CPM_R_IZDAB, sectionId));

            // termina el stream
            emitter.onComplete();
        });
    }

    /**
     * NetworkException gets the network message, and any other failure gets the data message.
     */
    private void showException(Throwable t) {
        if (t instanceof NetworkException)
            screen.showNetworkError();
        else
            screen.showDataError();
    }

    /**
     * Disposing the status subscription stops further reloads, and disposing the load stops
     * pending appends to the screen.
     */
    public void unbind() {
        if (disposableUserManager != null && !disposableUserManager.isDisposed())
            disposableUserManager.dispose();
        if (disposableNews != null && !disposableNews.isDisposed())
            disposableNews.dispose();
    }

    /**
     * Builds the domain ContentId for navigation from the cell's id and originId.
     */
    public void onNewsClick(ContentNewsItem newsItem) {
        ContentId contentId = new ContentId(newsItem.getContentId().getId(), newsItem.getContentId().getOriginId());
        screen.navigateToContent(contentId);
    }

    /**
     * Reloads without waiting for a status change, and loadNews disposes any load still running.
     */
    public void refresh() {
        screen.clearList();
        loadNews();
    }

    public void onEpigraphClick(EpigraphNewsItem item) {
        screen.navigateList(item.getSectionId(), item.getTitle());
    }

    /**
     * One fetch unit of the list: a section id plus an optional title that marks a home group.
     */
    static class NewsGroup {
        private String title;
        private Integer sectionId;

        public NewsGroup(Integer sectionId) {
            this.sectionId = sectionId;
        }

        public NewsGroup(String title, Integer sectionId) {
            this.title = title;
            this.sectionId = sectionId;
        }

        public String getTitle() {
            return title;
        }

        public Integer getSectionId() {
            return sectionId;
        }

        /**
         * 0 means no limit, so the untitled bound section shows every item and a titled group at
         * most four cells.
         */
        public long getItemsToTake() {
            return title != null ? ITEMS_PER_GROUP : 0;
        }
    }

}
