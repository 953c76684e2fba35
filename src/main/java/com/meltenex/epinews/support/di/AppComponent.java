/*
 * Defines the Dagger component that fills the @Inject fields of the app's screens from AppModule's
 * bindings. Each screen calls its own overload during setup, passing itself, before it uses any
 * injected field. A new screen with injected fields needs its own overload here, or its fields
 * stay null. AppModule must provide a binding for every type those screens inject.
 */
package com.meltenex.epinews.support.di;

import com.meltenex.epinews.application.article.ArticleActivity;
import com.meltenex.epinews.application.article.ArticleFragment;
import com.meltenex.epinews.application.main.MainActivity;
import com.meltenex.epinews.application.news.NewsActivity;
import com.meltenex.epinews.application.news.NewsFragment;
import com.meltenex.epinews.application.sections.SectionsFragment;
import com.meltenex.epinews.application.services.ServicesFragment;
import com.meltenex.epinews.application.services.leisure.detail.LeisureDetailActivity;
import com.meltenex.epinews.application.services.leisure.list.LeisureListActivity;
import com.meltenex.epinews.application.services.leisure.list.LeisureListFragment;
import com.meltenex.epinews.application.services.live.LiveActivity;
import com.meltenex.epinews.application.services.moviebillboard.cinemas.CinemaListActivity;
import com.meltenex.epinews.application.services.moviebillboard.cinemas.CinemaListFragment;
import com.meltenex.epinews.application.services.moviebillboard.movie.MovieActivity;
import com.meltenex.epinews.application.services.moviebillboard.movies.MovieListActivity;
import com.meltenex.epinews.application.services.traffic.TrafficActivity;
import com.meltenex.epinews.application.services.traffic.TrafficFragment;
import com.meltenex.epinews.application.services.tvguide.TVGuideActivity;
import com.meltenex.epinews.application.user.login.LoginActivity;
import com.meltenex.epinews.application.user.profile.ProfileActivity;

import dagger.Component;

/**
 * The app's object graph: one inject overload per screen that receives its dependencies.
 * DaggerAppComponent (hand-written, as Dagger would generate it) implements it from AppModule.
 */
@Component(modules = AppModule.class)
public interface AppComponent {
    /**
     * Dagger picks the overload by the argument's declared type and fills only the fields that
     * this type declares or inherits. If a subclass is passed as its supertype, the subclass's own
     * fields stay empty.
     */
    void inject(MainActivity mainActivity);
    void inject(ArticleActivity articleActivity);
    void inject(NewsActivity newsActivity);
    void inject(LoginActivity loginActivity);
    void inject(ProfileActivity profileActivity);
    void inject(LiveActivity liveActivity);
    void inject(TVGuideActivity tVGuideActivity);
    void inject(LeisureDetailActivity leisureDetailActivity);
    void inject(MovieListActivity movieListActivity);
    void inject(MovieActivity movieActivity);
    void inject(CinemaListActivity cinemaListActivity);
    void inject(TrafficActivity trafficActivity);
    /**
     * Fragments get their own overloads, separate from the activities that host them. A fragment
     * therefore has to inject itself; its host activity's injection does not reach it.
     */
    void inject(SectionsFragment sectionsFragment);
    void inject(NewsFragment newsFragment);
    void inject(CinemaListFragment cinemaListFragment);
    void inject(ServicesFragment servicesFragment);
    void inject(ArticleFragment articleFragment);
    void inject(LeisureListFragment leisureListFragment);
    void inject(LeisureListActivity leisureListActivity);
    void inject(TrafficFragment trafficFragment);
}
