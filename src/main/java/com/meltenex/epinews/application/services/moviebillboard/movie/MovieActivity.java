/*
 * Shows one film for one cinema. navigate packs the film id, cinema id and cinema name into the
 * intent, and onCreate reads them back, titles the screen with the cinema name, injects its fields
 * and binds the presenter to load the film. The presenter then calls showMovie or showError, and
 * both hide the progress bar. onDestroy unbinds so that a late result is dropped.
 */
package com.meltenex.epinews.application.services.moviebillboard.movie;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.meltenex.epinews.R;
import com.meltenex.epinews.services.moviebillboard.Movie;
import com.meltenex.epinews.support.Bootstrap;
import com.meltenex.epinews.support.GfkManager;
import com.meltenex.epinews.support.ads.DfpAdsManager;
import com.meltenex.epinews.support.user.UserManager;
import com.meltenex.uicomponents.cell.BodyParagraphCellView;
import com.meltenex.uicomponents.cell.FullWidthImageCellView;
import com.meltenex.uicomponents.cell.HeadlineCellView;
import com.meltenex.uicomponents.cell.KickerSimpleCellView;
import com.meltenex.uicomponents.cell.SubHeaderCellView;

import javax.inject.Inject;

/**
 * One film of a cinema's billboard: cover, title, credits, description and that cinema's hours.
 * The ids and the cinema name arrive as intent extras set by navigate().
 */
public class MovieActivity extends AppCompatActivity {

    /**
     * Extra keys shared by navigate and onCreate; both sides must use these same strings.
     */
    private static final String ARG_MOVIE_ID = "ARG_MOVIE_ID";
    private static final String ARG_CINEMA_ID = "ARG_CINEMA_ID";
    private static final String ARG_CINEMA_NAME = "ARG_CINEMA_NAME";

    @Inject
    UserManager userManager;
    @Inject
    MoviePresenter presenter;

    private ProgressBar progressBar;
    private TextView errorMessage;

    public static void navigate(Activity activity, String movieId, String cinemaId, String cinemaName) {
        Intent intent = new Intent(activity, MovieActivity.class);
        intent.putExtra(ARG_MOVIE_ID, movieId);
        intent.putExtra(ARG_CINEMA_ID, cinemaId);
        intent.putExtra(ARG_CINEMA_NAME, cinemaName);
        activity.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        GfkManager.getInstance().sendServicesImpression(getApplicationContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // The title needs only the intent extra, so it can be set before injection.
        setTitle(getIntent().getStringExtra(ARG_CINEMA_NAME));
        ((Bootstrap) getApplication()).getComponent().inject(this);
        progressBar = findViewById(R.id.movie_progress_bar);
        errorMessage = findViewById(R.id.movie_error_message);

        // Needs the injected presenter and the two views above, because its callbacks hide
        // progressBar or reveal errorMessage.
        presenter.bind(this, getIntent().getStringExtra(ARG_MOVIE_ID), getIntent().getStringExtra(ARG_CINEMA_ID));

        DfpAdsManager dfpAdsManager = new DfpAdsManager(this);
        if (userManager.getCurrentStatus().getValue().mustShowAds()) {
            dfpAdsManager.displayInterstitial(this, 0, DfpAdsManager.ScreenType.NEWS);
        }
    }

    /**
     * Runs on the main thread and fills each cell of the layout in turn. The hours are joined with
     * a spaced dot, so two hours such as 17:00 and 20:30 become one line, "17:00  ·  20:30".
     */
    void showMovie(Movie movie) {
        progressBar.setVisibility(View.GONE);
        // A null cover leaves the cover cell as the layout set it.
        if (movie.getCoverUrl() != null) {
            ((FullWidthImageCellView) findViewById(R.id.movie_cover)).setImageUrl(movie.getCoverUrl());
        }
        ((HeadlineCellView) findViewById(R.id.movie_title)).setText(movie.getTitle());
        ((KickerSimpleCellView) findViewById(R.id.movie_info))
                .setText(getString(R.string.movie_info, movie.getGenre(), movie.getDuration()));
        // Empty credits leave their lines hidden.
        if (!movie.getDirector().isEmpty()) {
            ((KickerSimpleCellView) findViewById(R.id.movie_director))
                    .setText(getString(R.string.movie_director, movie.getDirector()));
        }
        // Same check as for the director; isEmpty is called directly on getDirector and getCast,
        // so both need non-null values.
        if (!movie.getCast().isEmpty()) {
            ((KickerSimpleCellView) findViewById(R.id.movie_cast)).setText(getString(R.string.movie_cast, movie.getCast()));
        }
        ((SubHeaderCellView) findViewById(R.id.movie_sessions))
                .setText(getString(R.string.movie_sessions, TextUtils.join("  ·  ", movie.getHours())));
        ((BodyParagraphCellView) findViewById(R.id.movie_description)).setText(movie.getDescription());
    }

    /**
     * Used for any failure of the load; the content cells stay as the layout left them.
     */
    void showError() {
        progressBar.setVisibility(View.GONE);
        errorMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Disposing before super stops a pending load from calling showMovie on a destroyed
        // activity.
        presenter.unbind();
        super.onDestroy();
    }
}
