/*
 * Wires the app's object graph for Dagger. Each @Provides method builds one presenter, use case,
 * service or manager from an Android Context and from the bindings Dagger passes in as parameters.
 * The Context and one UserManager are kept in fields, so every provider that needs a user manager
 * hands out that same object; the other methods construct new objects on each call. Configuration
 * is read from the Bootstrap application object. Use cases such as GetNews, GetArticle, GetMovies
 * and GetIncidents are built inline around the injected services before being given to their
 * presenter.
 */
package com.meltenex.epinews.support.di;

import android.content.Context;

import com.meltenex.epinews.application.article.ArticleFragmentPresenter;
import com.meltenex.epinews.application.article.ArticlePresenter;
import com.meltenex.epinews.application.article.GetArticle;
import com.meltenex.epinews.application.main.LoadConfiguration;
import com.meltenex.epinews.application.main.MainPresenter;
import com.meltenex.epinews.application.news.GetNews;
import com.meltenex.epinews.application.news.NewsPresenter;
import com.meltenex.epinews.application.sections.GetSections;
import com.meltenex.epinews.application.sections.SectionsPresenter;
import com.meltenex.epinews.application.services.GetServices;
import com.meltenex.epinews.application.services.ServicesPresenter;
import com.meltenex.epinews.application.services.leisure.detail.LeisureDetailPresenter;
import com.meltenex.epinews.application.services.leisure.list.LeisureListPresenter;
import com.meltenex.epinews.application.services.leisure.list.LeisureTabFactory;
import com.meltenex.epinews.application.services.live.LivePresenter;
import com.meltenex.epinews.application.services.moviebillboard.cinemas.CinemaListPresenter;
import com.meltenex.epinews.application.services.moviebillboard.cinemas.GetCinemas;
import com.meltenex.epinews.application.services.moviebillboard.movie.GetMovie;
import com.meltenex.epinews.application.services.moviebillboard.movie.MoviePresenter;
import com.meltenex.epinews.application.services.moviebillboard.movies.GetMovies;
import com.meltenex.epinews.application.services.moviebillboard.movies.MovieListPresenter;
import com.meltenex.epinews.application.services.traffic.GetIncidents;
import com.meltenex.epinews.application.services.traffic.TrafficFragmentPresenter;
import com.meltenex.epinews.application.services.tvguide.TVGuidePresenter;
import com.meltenex.epinews.application.socialshare.CommunityManager;
import com.meltenex.epinews.application.socialshare.ShareSocialNetwork;
import com.meltenex.epinews.application.user.login.LoginPresenter;
import com.meltenex.epinews.application.user.login.LoginUser;
import com.meltenex.epinews.application.user.profile.Logout;
import com.meltenex.epinews.application.user.profile.ProfilePresenter;
import com.meltenex.epinews.application.user.profile.RemoveUser;
import com.meltenex.epinews.application.user.profile.SaveUserProfile;
import com.meltenex.epinews.services.content.ApiContentService;
import com.meltenex.epinews.services.content.ContentService;
import com.meltenex.epinews.services.leisure.ApiLeisureService;
import com.meltenex.epinews.services.leisure.LeisureService;
import com.meltenex.epinews.services.moviebillboard.ApiMovieBillboardService;
import com.meltenex.epinews.services.moviebillboard.MovieBillboardService;
import com.meltenex.epinews.services.traffic.ApiTrafficService;
import com.meltenex.epinews.services.traffic.TrafficService;
import com.meltenex.epinews.services.user.ApiUserService;
import com.meltenex.epinews.services.user.UserService;
import com.meltenex.epinews.support.Bootstrap;
import com.meltenex.epinews.support.ads.DfpAdsManager;
import com.meltenex.epinews.support.config.Configuration;
import com.meltenex.epinews.support.location.LocationManager;
import com.meltenex.epinews.support.location.RealLocationManager;
import com.meltenex.epinews.support.user.SharedPreferencesUserManager;
import com.meltenex.epinews.support.user.UserManager;

import dagger.Provides;

/**
 * None of the methods carry a scope annotation, so Dagger calls a provider again whenever another
 * instance is requested; only the userManager field stays fixed for the life of the module.
 */
@dagger.Module
public class AppModule {

    /**
     * Source of every Android dependency below: configuration() reaches the application object
     * through it, and it is handed as is to LoadConfiguration, ApiLeisureService,
     * LeisureTabFactory, DfpAdsManager and RealLocationManager.
     */
    Context context;

    /**
     * Created once in the constructor. userManager(), loginUser, mainPresenter, newsPresenter,
     * articleFragmentPresenter and profilePresenter all pass on this one object, so they share a
     * single instance.
     */
    UserManager userManager;

    public AppModule(Context context) {
        // Must be assigned before the next line, because configuration() dereferences context and
        // would throw a NullPointerException if it were still null.
        this.context = context;
        // Fetches the configuration straight from the Bootstrap application rather than through a
        // Dagger binding, because the module itself is still being constructed here.
        this.userManager = new SharedPreferencesUserManager(context, configuration());
    }

    @Provides
    public Configuration configuration() {
        // Requires the application object to be a Bootstrap, otherwise the cast throws
        // ClassCastException. Each call asks Bootstrap again, so callers get whatever
        // configuration it holds at that moment.
        return ((Bootstrap) context.getApplicationContext()).getConfiguration();
    }

    @Provides
    public LoadConfiguration loadConfiguration() {
        // Gets the module's context; a new LoadConfiguration is made per request.
        return new LoadConfiguration(context);
    }

    @Provides
    public ContentService contentService() {
        return new ApiContentService();
    }

    @Provides
    public UserService userServiceService() {
        return new ApiUserService();
    }

    @Provides
    public UserManager userManager() {
        // Returns the object built in the constructor rather than a new one, which keeps this
        // binding single per module even though it is unscoped.
        return userManager;
    }

    @Provides
    public LoginUser loginUser(UserService userService) {
        // Only UserService comes from the graph; the user manager is the shared field and the
        // configuration is read directly through configuration().
        return new LoginUser(userService, userManager, configuration());
    }

    @Provides
    public MovieBillboardService movieBillboardService() {
        return new ApiMovieBillboardService();
    }

    @Provides
    public LeisureService leisureService(Configuration configuration) {
        // Each call builds a fresh ApiLeisureService from the module context and the injected
        // configuration.
        return new ApiLeisureService(context, configuration);
    }

    @Provides
    public LeisureTabFactory leisureTabFactory(Configuration configuration) {
        return new LeisureTabFactory(configuration, context);
    }

    @Provides
    public MainPresenter mainPresenter(LeisureService leisureService, LoadConfiguration loadConfiguration, Configuration configuration, LoginUser loginUser) {
        // The user manager is the shared field. The other four arguments come from Dagger, and
        // LoginUser is itself produced by loginUser above.
        return new MainPresenter(userManager, leisureService, loadConfiguration, configuration, loginUser);
    }

    @Provides
    public SectionsPresenter sectionsPresenter(ContentService contentService) {
        // Wraps the injected ContentService in a new GetSections use case for each presenter.
        return new SectionsPresenter(new GetSections(contentService));
    }

    @Provides
    public ServicesPresenter servicesPresenter(Configuration configuration) {
        // Builds its own ApiLeisureService from context and configuration instead of taking the
        // LeisureService binding, so the services list is always backed by that concrete class.
        return new ServicesPresenter(new GetServices(new ApiLeisureService(context, configuration)));
    }

    @Provides
    public NewsPresenter newsPresenter(Configuration configuration, ContentService contentService) {
        // Each presenter gets a new GetNews and a new DfpAdsManager on the module context, plus
        // the shared user manager.
        return new NewsPresenter(new GetNews(contentService, configuration),
                configuration,
                userManager,
                new DfpAdsManager(context));
    }

    @Provides
    public ArticlePresenter articlePresenter(Configuration configuration, LoginUser loginUser, ContentService contentService) {
        // A separate GetNews from the one made in newsPresenter, so the two presenters never share
        // a use case instance.
        GetNews getNews = new GetNews(contentService, configuration);
        return new ArticlePresenter(configuration, loginUser, getNews);
    }

    @Provides
    public ArticleFragmentPresenter articleFragmentPresenter(ContentService contentService, Configuration configuration, LoginUser loginUser) {
        // GetArticle is made fresh around the injected ContentService; the user manager is the
        // shared field.
        return new ArticleFragmentPresenter(new GetArticle(contentService), userManager, configuration, loginUser);
    }

    @Provides
    public ShareSocialNetwork shareSocialNetwork() {
        return new CommunityManager();
    }

    @Provides
    public CinemaListPresenter cinemaListPresenter(MovieBillboardService movieBillboardService, LocationManager locationManager) {
        // GetCinemas combines the billboard service with the LocationManager supplied by
        // provideLocationManager.
        return new CinemaListPresenter(new GetCinemas(movieBillboardService, locationManager));
    }

    @Provides
    public MovieListPresenter movieListPresenter(MovieBillboardService movieBillboardService) {
        return new MovieListPresenter(new GetMovies(movieBillboardService));
    }

    @Provides
    public MoviePresenter moviePresenter(MovieBillboardService movieBillboardService) {
        return new MoviePresenter(new GetMovie(movieBillboardService));
    }

    @Provides
    public LoginPresenter loginPresenter(UserService userService, LoginUser loginUser) {
        return new LoginPresenter(loginUser);
    }

    @Provides
    public ProfilePresenter profilePresenter(Configuration configuration, UserService userService) {
        // Logout and RemoveUser both receive the shared userManager, and SaveUserProfile and
        // RemoveUser both receive the same injected UserService instance.
        return new ProfilePresenter(configuration, new Logout(userManager),
                new SaveUserProfile(userService), new RemoveUser(userService, userManager));
    }

    @Provides
    public LivePresenter livePresenter(Configuration configuration) {
        return new LivePresenter(configuration);
    }

    @Provides
    public TVGuidePresenter tvGuidePresenter(Configuration configuration) {
        return new TVGuidePresenter(configuration);
    }

    @Provides
    public LeisureListPresenter leisureListPresenter(LocationManager locationManager, LeisureService leisureService) {
        return new LeisureListPresenter(locationManager, leisureService);
    }

    @Provides
    public LeisureDetailPresenter leisureDetailPresenter(LocationManager locationManager, LeisureService leisureService) {
        return new LeisureDetailPresenter(locationManager, leisureService);
    }

    @Provides
    public LocationManager provideLocationManager(Configuration configuration) {
        // Each request yields a new RealLocationManager, so the cinema list, leisure list and
        // leisure detail presenters each get their own.
        return new RealLocationManager(context, configuration);
    }

    @Provides
    public TrafficFragmentPresenter trafficPresenter(TrafficService trafficService) {
        // TrafficService is resolved through provideTrafficService below, so each presenter is
        // backed by a new ApiTrafficService.
        return new TrafficFragmentPresenter(new GetIncidents(trafficService));
    }

    @Provides
    public TrafficService provideTrafficService() {
        return new ApiTrafficService();
    }
}
