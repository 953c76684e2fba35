/*
 * Connects the app's activities and fragments to their presenters and shared services through one
 * component built around an AppModule. A caller gets a Builder from builder(), supplies the module
 * and calls build(); each screen then passes itself to the matching inject overload. Each overload
 * forwards to a private method that sets the screen's fields through its members injector.
 * Presenters come from private provision methods, which ask the module's factory classes for
 * configuration, services and the logged-in user. The module is the only state held; the component
 * keeps no instances of its own, so every injection goes back to the module factories for each
 * dependency.
 */
package com.meltenex.epinews.support.di;

import com.meltenex.epinews.application.article.ArticleActivity;
import com.meltenex.epinews.application.article.ArticleActivity_MembersInjector;
import com.meltenex.epinews.application.article.ArticleFragment;
import com.meltenex.epinews.application.article.ArticleFragmentPresenter;
import com.meltenex.epinews.application.article.ArticleFragment_MembersInjector;
import com.meltenex.epinews.application.article.ArticlePresenter;
import com.meltenex.epinews.application.main.MainActivity;
import com.meltenex.epinews.application.main.MainActivity_MembersInjector;
import com.meltenex.epinews.application.main.MainPresenter;
import com.meltenex.epinews.application.news.NewsActivity;
import com.meltenex.epinews.application.news.NewsActivity_MembersInjector;
import com.meltenex.epinews.application.news.NewsFragment;
import com.meltenex.epinews.application.news.NewsFragment_MembersInjector;
import com.meltenex.epinews.application.news.NewsPresenter;
import com.meltenex.epinews.application.sections.SectionsFragment;
import com.meltenex.epinews.application.sections.SectionsFragment_MembersInjector;
import com.meltenex.epinews.application.sections.SectionsPresenter;
import com.meltenex.epinews.application.services.ServicesFragment;
import com.meltenex.epinews.application.services.ServicesFragment_MembersInjector;
import com.meltenex.epinews.application.services.ServicesPresenter;
import com.meltenex.epinews.application.services.leisure.detail.LeisureDetailActivity;
import com.meltenex.epinews.application.services.leisure.detail.LeisureDetailActivity_MembersInjector;
import com.meltenex.epinews.application.services.leisure.detail.LeisureDetailPresenter;
import com.meltenex.epinews.application.services.leisure.list.LeisureListActivity;
import com.meltenex.epinews.application.services.leisure.list.LeisureListActivity_MembersInjector;
import com.meltenex.epinews.application.services.leisure.list.LeisureListFragment;
import com.meltenex.epinews.application.services.leisure.list.LeisureListFragment_MembersInjector;
import com.meltenex.epinews.application.services.leisure.list.LeisureListPresenter;
import com.meltenex.epinews.application.services.leisure.list.LeisureTabFactory;
import com.meltenex.epinews.application.services.live.LiveActivity;
import com.meltenex.epinews.application.services.live.LiveActivity_MembersInjector;
import com.meltenex.epinews.application.services.live.LivePresenter;
import com.meltenex.epinews.application.services.moviebillboard.cinemas.CinemaListActivity;
import com.meltenex.epinews.application.services.moviebillboard.cinemas.CinemaListActivity_MembersInjector;
import com.meltenex.epinews.application.services.moviebillboard.cinemas.CinemaListFragment;
import com.meltenex.epinews.application.services.moviebillboard.cinemas.CinemaListFragment_MembersInjector;
import com.meltenex.epinews.application.services.moviebillboard.cinemas.CinemaListPresenter;
import com.meltenex.epinews.application.services.moviebillboard.movie.MovieActivity;
import com.meltenex.epinews.application.services.moviebillboard.movie.MovieActivity_MembersInjector;
import com.meltenex.epinews.application.services.moviebillboard.movie.MoviePresenter;
import com.meltenex.epinews.application.services.moviebillboard.movies.MovieListActivity;
import com.meltenex.epinews.application.services.moviebillboard.movies.MovieListActivity_MembersInjector;
import com.meltenex.epinews.application.services.moviebillboard.movies.MovieListPresenter;
import com.meltenex.epinews.application.services.traffic.TrafficActivity;
import com.meltenex.epinews.application.services.traffic.TrafficActivity_MembersInjector;
import com.meltenex.epinews.application.services.traffic.TrafficFragment;
import com.meltenex.epinews.application.services.traffic.TrafficFragmentPresenter;
import com.meltenex.epinews.application.services.traffic.TrafficFragment_MembersInjector;
import com.meltenex.epinews.application.services.tvguide.TVGuideActivity;
import com.meltenex.epinews.application.services.tvguide.TVGuideActivity_MembersInjector;
import com.meltenex.epinews.application.services.tvguide.TVGuidePresenter;
import com.meltenex.epinews.application.user.login.LoginActivity;
import com.meltenex.epinews.application.user.login.LoginActivity_MembersInjector;
import com.meltenex.epinews.application.user.login.LoginPresenter;
import com.meltenex.epinews.application.user.login.LoginUser;
import com.meltenex.epinews.application.user.profile.ProfileActivity;
import com.meltenex.epinews.application.user.profile.ProfileActivity_MembersInjector;
import com.meltenex.epinews.application.user.profile.ProfilePresenter;
import com.meltenex.epinews.services.leisure.LeisureService;
import com.meltenex.epinews.support.location.LocationManager;

import dagger.internal.Preconditions;

/**
 * Implements each inject overload of AppComponent by delegating to a private per-screen method. No
 * dependency is stored here between calls, so whether two screens share an object depends only on
 * what the AppModule factories return.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * The single source of every dependency. It is final and set once in the constructor. It is
   * never null, because Builder.appModule rejects null and build refuses to run without it.
   */
  private final AppModule appModule;

  private final DaggerAppComponent appComponent = this;

  /**
   * Private, so Builder.build is the only way in, and it calls this only after checking that a
   * module was supplied.
   */
  private DaggerAppComponent(AppModule appModuleParam) {

    this.appModule = appModuleParam;
  }

  /**
   * Returns a new, empty Builder on every call. The module must be set on it before build, or
   * build fails.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The configuration factory is called first and its result is passed into the leisure service
   * factory. mainPresenter, leisureDetailPresenter and leisureListPresenter each call this again,
   * so each of those presenters triggers its own factory call here.
   */
  private LeisureService leisureService() {
    return AppModule_LeisureServiceFactory.leisureService(appModule, AppModule_ConfigurationFactory.configuration(appModule));
  }

  /**
   * The logged-in user is built on top of the user service. mainPresenter, articlePresenter,
   * loginPresenter and articleFragmentPresenter each call this, so every such presenter request
   * also reaches the user service factory once.
   */
  private LoginUser loginUser() {
    return AppModule_LoginUserFactory.loginUser(appModule, AppModule_UserServiceServiceFactory.userServiceService(appModule));
  }

  /**
   * Arguments are evaluated left to right, so one request runs the factories in this order. First,
   * leisureService calls configuration once. Then loadConfiguration runs, then configuration
   * again, then loginUser calls userServiceService. That gives two configuration calls, one
   * loadConfiguration call and one userServiceService call before the main presenter factory runs.
   */
  private MainPresenter mainPresenter() {
    return AppModule_MainPresenterFactory.mainPresenter(appModule, leisureService(), AppModule_LoadConfigurationFactory.loadConfiguration(appModule), AppModule_ConfigurationFactory.configuration(appModule), loginUser());
  }

  /**
   * The argument order here (configuration, user, content service) differs from
   * articleFragmentPresenter (content service, configuration, user). It must match each factory's
   * own parameter list, so don't reorder either call by analogy with the other.
   */
  private ArticlePresenter articlePresenter() {
    return AppModule_ArticlePresenterFactory.articlePresenter(appModule, AppModule_ConfigurationFactory.configuration(appModule), loginUser(), AppModule_ContentServiceFactory.contentService(appModule));
  }

  private LoginPresenter loginPresenter() {
    return AppModule_LoginPresenterFactory.loginPresenter(appModule, AppModule_UserServiceServiceFactory.userServiceService(appModule), loginUser());
  }

  private ProfilePresenter profilePresenter() {
    return AppModule_ProfilePresenterFactory.profilePresenter(appModule, AppModule_ConfigurationFactory.configuration(appModule), AppModule_UserServiceServiceFactory.userServiceService(appModule));
  }

  private LivePresenter livePresenter() {
    return AppModule_LivePresenterFactory.livePresenter(appModule, AppModule_ConfigurationFactory.configuration(appModule));
  }

  private TVGuidePresenter tVGuidePresenter() {
    return AppModule_TvGuidePresenterFactory.tvGuidePresenter(appModule, AppModule_ConfigurationFactory.configuration(appModule));
  }

  /**
   * The location manager is derived from configuration. It is shared by the leisure detail,
   * leisure list and cinema list presenters, each of which calls this and so reaches the
   * configuration factory once more.
   */
  private LocationManager locationManager() {
    return AppModule_ProvideLocationManagerFactory.provideLocationManager(appModule, AppModule_ConfigurationFactory.configuration(appModule));
  }

  /**
   * The location manager is resolved before the leisure service, so for one request the
   * configuration factory is called twice: once inside locationManager and once inside
   * leisureService.
   */
  private LeisureDetailPresenter leisureDetailPresenter() {
    return AppModule_LeisureDetailPresenterFactory.leisureDetailPresenter(appModule, locationManager(), leisureService());
  }

  private MovieListPresenter movieListPresenter() {
    return AppModule_MovieListPresenterFactory.movieListPresenter(appModule, AppModule_MovieBillboardServiceFactory.movieBillboardService(appModule));
  }

  private MoviePresenter moviePresenter() {
    return AppModule_MoviePresenterFactory.moviePresenter(appModule, AppModule_MovieBillboardServiceFactory.movieBillboardService(appModule));
  }

  private SectionsPresenter sectionsPresenter() {
    return AppModule_SectionsPresenterFactory.sectionsPresenter(appModule, AppModule_ContentServiceFactory.contentService(appModule));
  }

  private NewsPresenter newsPresenter() {
    return AppModule_NewsPresenterFactory.newsPresenter(appModule, AppModule_ConfigurationFactory.configuration(appModule), AppModule_ContentServiceFactory.contentService(appModule));
  }

  /**
   * The movie billboard service is fetched before locationManager runs. The presenter therefore
   * gets both a movie data source and a location source from two separate factory calls.
   */
  private CinemaListPresenter cinemaListPresenter() {
    return AppModule_CinemaListPresenterFactory.cinemaListPresenter(appModule, AppModule_MovieBillboardServiceFactory.movieBillboardService(appModule), locationManager());
  }

  private ServicesPresenter servicesPresenter() {
    return AppModule_ServicesPresenterFactory.servicesPresenter(appModule, AppModule_ConfigurationFactory.configuration(appModule));
  }

  private ArticleFragmentPresenter articleFragmentPresenter() {
    return AppModule_ArticleFragmentPresenterFactory.articleFragmentPresenter(appModule, AppModule_ContentServiceFactory.contentService(appModule), AppModule_ConfigurationFactory.configuration(appModule), loginUser());
  }

  private LeisureListPresenter leisureListPresenter() {
    return AppModule_LeisureListPresenterFactory.leisureListPresenter(appModule, locationManager(), leisureService());
  }

  /**
   * The tab factory is built from configuration alone. Only LeisureListActivity receives it,
   * through injectLeisureListActivity.
   */
  private LeisureTabFactory leisureTabFactory() {
    return AppModule_LeisureTabFactoryFactory.leisureTabFactory(appModule, AppModule_ConfigurationFactory.configuration(appModule));
  }

  /**
   * The factory method here is named trafficPresenter, not trafficFragmentPresenter. It receives
   * the traffic service from its own provide factory and returns the fragment's presenter type.
   */
  private TrafficFragmentPresenter trafficFragmentPresenter() {
    return AppModule_TrafficPresenterFactory.trafficPresenter(appModule, AppModule_ProvideTrafficServiceFactory.provideTrafficService(appModule));
  }

  /**
   * Java picks the overload by the argument's static type. A screen must therefore call inject
   * with a reference typed as its own class, or a different overload, or none at all, is chosen.
   */
  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(ArticleActivity articleActivity) {
    injectArticleActivity(articleActivity);
  }

  @Override
  public void inject(NewsActivity newsActivity) {
    // NewsActivity gets no presenter from this component; injectNewsActivity sets only its user
    // manager.
    injectNewsActivity(newsActivity);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  @Override
  public void inject(ProfileActivity profileActivity) {
    injectProfileActivity(profileActivity);
  }

  @Override
  public void inject(LiveActivity liveActivity) {
    injectLiveActivity(liveActivity);
  }

  @Override
  public void inject(TVGuideActivity tVGuideActivity) {
    injectTVGuideActivity(tVGuideActivity);
  }

  @Override
  public void inject(LeisureDetailActivity leisureDetailActivity) {
    injectLeisureDetailActivity(leisureDetailActivity);
  }

  @Override
  public void inject(MovieListActivity movieListActivity) {
    injectMovieListActivity(movieListActivity);
  }

  @Override
  public void inject(MovieActivity movieActivity) {
    injectMovieActivity(movieActivity);
  }

  @Override
  public void inject(CinemaListActivity cinemaListActivity) {
    // As with NewsActivity and TrafficActivity, only the user manager is set. The cinema list
    // presenter goes to CinemaListFragment instead.
    injectCinemaListActivity(cinemaListActivity);
  }

  @Override
  public void inject(TrafficActivity trafficActivity) {
    injectTrafficActivity(trafficActivity);
  }

  @Override
  public void inject(SectionsFragment sectionsFragment) {
    injectSectionsFragment(sectionsFragment);
  }

  @Override
  public void inject(NewsFragment newsFragment) {
    injectNewsFragment(newsFragment);
  }

  @Override
  public void inject(CinemaListFragment cinemaListFragment) {
    injectCinemaListFragment(cinemaListFragment);
  }

  @Override
  public void inject(ServicesFragment servicesFragment) {
    injectServicesFragment(servicesFragment);
  }

  @Override
  public void inject(ArticleFragment articleFragment) {
    injectArticleFragment(articleFragment);
  }

  @Override
  public void inject(LeisureListFragment leisureListFragment) {
    injectLeisureListFragment(leisureListFragment);
  }

  @Override
  public void inject(LeisureListActivity leisureListActivity) {
    injectLeisureListActivity(leisureListActivity);
  }

  @Override
  public void inject(TrafficFragment trafficFragment) {
    injectTrafficFragment(trafficFragment);
  }

  /**
   * Sets the presenter, user manager and configuration in that order and returns the same
   * instance. The public inject ignores the return value, so the fields set on the passed object
   * are the only effect. The presenter is built, and all its factories run, before the user
   * manager factory is called.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectPresenter(instance, mainPresenter());
    MainActivity_MembersInjector.injectUserManager(instance, AppModule_UserManagerFactory.userManager(appModule));
    MainActivity_MembersInjector.injectConfig(instance, AppModule_ConfigurationFactory.configuration(appModule));
    return instance;
  }

  private ArticleActivity injectArticleActivity(ArticleActivity instance) {
    ArticleActivity_MembersInjector.injectPresenter(instance, articlePresenter());
    ArticleActivity_MembersInjector.injectUserManager(instance, AppModule_UserManagerFactory.userManager(appModule));
    return instance;
  }

  /**
   * Only the user manager field is filled. Anything else NewsActivity needs must come from
   * elsewhere.
   */
  private NewsActivity injectNewsActivity(NewsActivity instance) {
    NewsActivity_MembersInjector.injectUserManager(instance, AppModule_UserManagerFactory.userManager(appModule));
    return instance;
  }

  /**
   * The login screen gets only a presenter, with no user manager. Its presenter receives both the
   * user service and the logged-in user built from a second user service factory call.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    LoginActivity_MembersInjector.injectPresenter(instance, loginPresenter());
    return instance;
  }

  private ProfileActivity injectProfileActivity(ProfileActivity instance) {
    ProfileActivity_MembersInjector.injectPresenter(instance, profilePresenter());
    ProfileActivity_MembersInjector.injectUserManager(instance, AppModule_UserManagerFactory.userManager(appModule));
    return instance;
  }

  private LiveActivity injectLiveActivity(LiveActivity instance) {
    LiveActivity_MembersInjector.injectPresenter(instance, livePresenter());
    LiveActivity_MembersInjector.injectUserManager(instance, AppModule_UserManagerFactory.userManager(appModule));
    return instance;
  }

  private TVGuideActivity injectTVGuideActivity(TVGuideActivity instance) {
    TVGuideActivity_MembersInjector.injectPresenter(instance, tVGuidePresenter());
    TVGuideActivity_MembersInjector.injectUserManager(instance, AppModule_UserManagerFactory.userManager(appModule));
    return instance;
  }

  /**
   * Here the user manager is injected before the presenter, the reverse of most screens. Each
   * factory call completes before its setter runs, so the user manager factory executes before any
   * leisure or location factory for this screen.
   */
  private LeisureDetailActivity injectLeisureDetailActivity(LeisureDetailActivity instance) {
    LeisureDetailActivity_MembersInjector.injectUserManager(instance, AppModule_UserManagerFactory.userManager(appModule));
    LeisureDetailActivity_MembersInjector.injectPresenter(instance, leisureDetailPresenter());
    return instance;
  }

  private MovieListActivity injectMovieListActivity(MovieListActivity instance) {
    MovieListActivity_MembersInjector.injectPresenter(instance, movieListPresenter());
    MovieListActivity_MembersInjector.injectUserManager(instance, AppModule_UserManagerFactory.userManager(appModule));
    return instance;
  }

  /**
   * Same order as LeisureDetailActivity: the user manager is set first, then the movie presenter.
   */
  private MovieActivity injectMovieActivity(MovieActivity instance) {
    MovieActivity_MembersInjector.injectUserManager(instance, AppModule_UserManagerFactory.userManager(appModule));
    MovieActivity_MembersInjector.injectPresenter(instance, moviePresenter());
    return instance;
  }

  private CinemaListActivity injectCinemaListActivity(CinemaListActivity instance) {
    CinemaListActivity_MembersInjector.injectUserManager(instance, AppModule_UserManagerFactory.userManager(appModule));
    return instance;
  }

  private TrafficActivity injectTrafficActivity(TrafficActivity instance) {
    TrafficActivity_MembersInjector.injectUserManager(instance, AppModule_UserManagerFactory.userManager(appModule));
    return instance;
  }

  /**
   * The sections fragment receives only a presenter backed by the content service, with no user
   * manager and no configuration.
   */
  private SectionsFragment injectSectionsFragment(SectionsFragment instance) {
    SectionsFragment_MembersInjector.injectPresenter(instance, sectionsPresenter());
    return instance;
  }

  private NewsFragment injectNewsFragment(NewsFragment instance) {
    NewsFragment_MembersInjector.injectPresenter(instance, newsPresenter());
    NewsFragment_MembersInjector.injectUserManager(instance, AppModule_UserManagerFactory.userManager(appModule));
    return instance;
  }

  /**
   * The cinema list presenter triggers the movie billboard service factory and, through
   * locationManager, one configuration factory call.
   */
  private CinemaListFragment injectCinemaListFragment(CinemaListFragment instance) {
    CinemaListFragment_MembersInjector.injectPresenter(instance, cinemaListPresenter());
    return instance;
  }

  private ServicesFragment injectServicesFragment(ServicesFragment instance) {
    ServicesFragment_MembersInjector.injectPresenter(instance, servicesPresenter());
    return instance;
  }

  /**
   * Four fields are set. The config and configuration fields are each filled by a separate
   * configuration factory call, so the presenter build plus these two setters reach that factory
   * three times per injection. The share helper comes from its own module factory.
   */
  private ArticleFragment injectArticleFragment(ArticleFragment instance) {
    ArticleFragment_MembersInjector.injectPresenter(instance, articleFragmentPresenter());
    ArticleFragment_MembersInjector.injectConfig(instance, AppModule_ConfigurationFactory.configuration(appModule));
    ArticleFragment_MembersInjector.injectShareSocialNetwork(instance, AppModule_ShareSocialNetworkFactory.shareSocialNetwork(appModule));
    ArticleFragment_MembersInjector.injectConfiguration(instance, AppModule_ConfigurationFactory.configuration(appModule));
    return instance;
  }

  /**
   * The leisure list presenter pulls in both locationManager and leisureService, for two
   * configuration factory calls in total.
   */
  private LeisureListFragment injectLeisureListFragment(LeisureListFragment instance) {
    LeisureListFragment_MembersInjector.injectPresenter(instance, leisureListPresenter());
    return instance;
  }

  /**
   * The user manager is set first, then the tab factory, which comes from configuration. No
   * presenter is injected here; LeisureListFragment gets the leisure list presenter.
   */
  private LeisureListActivity injectLeisureListActivity(LeisureListActivity instance) {
    LeisureListActivity_MembersInjector.injectUserManager(instance, AppModule_UserManagerFactory.userManager(appModule));
    LeisureListActivity_MembersInjector.injectLeisureTabFactory(instance, leisureTabFactory());
    return instance;
  }

  /**
   * Only the presenter is set, and it depends on nothing but the traffic service factory.
   */
  private TrafficFragment injectTrafficFragment(TrafficFragment instance) {
    TrafficFragment_MembersInjector.injectPresenter(instance, trafficFragmentPresenter());
    return instance;
  }

  /**
   * Collects the one required input before a component exists. Its private constructor means
   * instances come only from DaggerAppComponent.builder().
   */
  public static final class Builder {
    /**
     * Stays null until appModule is called, and build checks it.
     */
    private AppModule appModule;

    private Builder() {
    }

    /**
     * Dagger's checkNotNull throws NullPointerException for a null module, so a null can never be
     * stored. It returns this for chaining, and a second call replaces the earlier module.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException naming AppModule when the module was
     * never set. Each successful call creates a new component around the same module, so repeated
     * builds share only what that module itself holds.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      return new DaggerAppComponent(appModule);
    }
  }
}
