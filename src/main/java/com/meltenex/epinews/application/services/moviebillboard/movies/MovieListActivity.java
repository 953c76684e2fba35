/*
 * Shows the movies playing at one cinema, whose id and name arrive as intent extras set by
 * navigate. In onCreate the injected presenter is bound with the cinema id, and it hands items
 * back through showMovies, which fills the adapter and hides the spinner. Taps on a card go from
 * the adapter through a PublishSubject to a subscription here, which opens MovieActivity for that
 * movie and cinema. An interstitial ad is shown on creation when the user status requires ads.
 * onDestroy releases both the presenter binding and the tap subscription.
 */
package com.meltenex.epinews.application.services.moviebillboard.movies;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltenex.epinews.R;
import com.meltenex.epinews.application.services.moviebillboard.movie.MovieActivity;
import com.meltenex.epinews.support.Bootstrap;
import com.meltenex.epinews.support.GfkManager;
import com.meltenex.epinews.support.ads.DfpAdsManager;
import com.meltenex.epinews.support.user.UserManager;
import com.meltenex.epinews.support.user.UserStatus;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

import javax.inject.Inject;

public class MovieListActivity extends AppCompatActivity implements MovieListScreen {

    /**
     * Intent extra keys shared by navigate and onCreate; both sides must use the same key, or the
     * extra reads back as null.
     */
    private static final String ARG_CINEMA_ID = "ARG_CINEMA_ID";
    private static final String ARG_CINEMA_NAME = "ARG_CINEMA_NAME";

    /**
     * Filled by ButterKnife.bind in onCreate and null before that call.
     */
    @BindView(R.id.movie_list)
    RecyclerView movieList;

    @BindView(R.id.movie_list_progressbar)
    ProgressBar progressBar;

    /**
     * Filled by the app component's inject call in onCreate; both stay null until then, so any use
     * must come after it.
     */
    @Inject
    MovieListPresenter presenter;
    @Inject
    UserManager userManager;

    private MoviesAdapter moviesAdapter;
    /**
     * Kept so onDestroy can end the tap subscription.
     */
    private Disposable disposableCellClick;

    @Override
    protected void onResume() {
        super.onResume();
        // Sends a services impression on every return to the foreground, including coming back
        // from MovieActivity, not only on first creation.
        GfkManager.getInstance().sendServicesImpression(getApplicationContext());
    }

    /**
     * The cinema name becomes the window title, and both values are passed on to MovieActivity
     * when a movie is tapped.
     */
    public static void navigate(Activity activity, String cinemaId, String cinemaName) {
        Intent intent = new Intent(activity, MovieListActivity.class);
        intent.putExtra(ARG_CINEMA_ID, cinemaId);
        intent.putExtra(ARG_CINEMA_NAME, cinemaName);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_list);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        String cinemaId = getIntent().getStringExtra(ARG_CINEMA_ID);
        String cinemaName = getIntent().getStringExtra(ARG_CINEMA_NAME);
        setTitle(cinemaName);

        ((Bootstrap) getApplication()).getComponent().inject(this);
        // Binding comes after setContentView so the view ids resolve; the injection just above has
        // already set presenter before presenter.bind below.
        ButterKnife.bind(this);
        movieList.setLayoutManager(new LinearLayoutManager(this));

        // The activity owns the subject and shares it with the adapter, which only emits tapped
        // items. Subscribing here, before the adapter exists, ensures no tap is missed.
        PublishSubject<MovieListItem> movieItemClickPublishSubject = PublishSubject.create();
        disposableCellClick = movieItemClickPublishSubject.subscribe(movieListItem -> {
            MovieActivity.navigate(this, movieListItem.getMovieId().getMovieId(), cinemaId, cinemaName);
        });

        moviesAdapter = new MoviesAdapter(movieItemClickPublishSubject);
        movieList.setAdapter(moviesAdapter);
        // Binding comes last so the adapter and views already exist if the presenter calls
        // showMovies right away.
        presenter.bind(this, cinemaId);

        DfpAdsManager dfpAdsManager = new DfpAdsManager(this);
        // The status is read once at creation, so a later change in ad status does not affect this
        // screen instance.
        if (((UserStatus) userManager.getCurrentStatus().getValue()).mustShowAds()) {
            dfpAdsManager.displayInterstitial(this, 0, DfpAdsManager.ScreenType.NEWS);
        }
    }

    @Override
    public void showMovies(List<MovieListItem> movieListItems) {
        moviesAdapter.load(movieListItems);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onDestroy() {
        presenter.unbind();
        disposableCellClick.dispose();
        super.onDestroy();
    }

}
