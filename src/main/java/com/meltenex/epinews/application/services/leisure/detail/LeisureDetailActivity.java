/*
 * Shows one leisure entry in detail. It reads the title, type, subtype and id from the starting
 * Intent, asks LeisureDetailPresenter to load that entry, and acts as the LeisureDetailScreen that
 * the presenter reports back to. The presenter answers through showLeisure or one of the two error
 * methods, and each of these hides the progress bar. Button taps go back to the presenter, while
 * openBrowser and openPhoneDialog start the matching system activity. An interstitial ad is
 * requested on create when the current user status says ads must be shown.
 */
package com.meltenex.epinews.application.services.leisure.detail;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltenex.epinews.R;
import com.meltenex.epinews.application.services.leisure.list.LeisureListFragment;
import com.meltenex.epinews.support.Bootstrap;
import com.meltenex.epinews.support.GfkManager;
import com.meltenex.epinews.support.ads.DfpAdsManager;
import com.meltenex.epinews.support.user.UserManager;
import com.meltenex.uicomponents.cell.BodyParagraphCellView;
import com.meltenex.uicomponents.cell.HeadlineCellView;
import com.meltenex.uicomponents.cell.KickerSimpleCellView;
import com.meltenex.uicomponents.cell.SubHeaderCellView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import javax.inject.Inject;

public class LeisureDetailActivity extends AppCompatActivity implements LeisureDetailScreen {

    /**
     * These extra keys are shared by navigate and onCreate.
     */
    private static final String ARG_LEISURE_TITLE = "ARG_LEISURE_TITLE";
    private static final String ARG_LEISURE_TYPE = "ARG_LEISURE_TYPE";
    private static final String ARG_LEISURE_SUBTYPE = "ARG_LEISURE_SUBTYPE";
    private static final String ARG_LEISURE_ID = "ARG_LEISURE_ID";

    @Inject
    UserManager userManager;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.error_message)
    TextView errorMessage;
    @BindView(R.id.maps_button)
    View mapsButton;
    @BindView(R.id.title)
    HeadlineCellView titleCell;
    @BindView(R.id.place_name)
    KickerSimpleCellView placeName;
    @BindView(R.id.address)
    KickerSimpleCellView addressCell;
    @BindView(R.id.price)
    KickerSimpleCellView price;
    @BindView(R.id.description)
    BodyParagraphCellView descriptionCell;
    @BindView(R.id.distance)
    SubHeaderCellView distanceCell;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @Inject
    LeisureDetailPresenter presenter;

    /**
     * The extra keys written here must match those read in onCreate. The subtype is read back as
     * an int defaulting to 0.
     */
    public static void navigate(Activity context, String title, LeisureListFragment.Type type, int subtype, String leisureId) {
        Intent intent = new Intent(context, LeisureDetailActivity.class);
        intent.putExtra(ARG_LEISURE_TITLE, title);
        intent.putExtra(ARG_LEISURE_TYPE, type);
        intent.putExtra(ARG_LEISURE_SUBTYPE, subtype);
        intent.putExtra(ARG_LEISURE_ID, leisureId);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends the services impression each time the screen comes to the front, not only on first
        // create.
        GfkManager.getInstance().sendServicesImpression(getApplicationContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leisure_detail);
        setTitle(getIntent().getStringExtra(ARG_LEISURE_TITLE));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        ((Bootstrap) getApplication()).getComponent().inject(this);
        ButterKnife.bind(this);
        presenter.bind(this);

        DfpAdsManager dfpAdsManager = new DfpAdsManager(this);
        // The ad manager is created on every create, but the interstitial is requested only when
        // the user status requires ads.
        if (userManager.getCurrentStatus().getValue().mustShowAds()) {
            dfpAdsManager.displayInterstitial(this, 0, DfpAdsManager.ScreenType.NEWS);
        }

        LeisureListFragment.Type type = (LeisureListFragment.Type) getIntent().getSerializableExtra(ARG_LEISURE_TYPE);
        // A missing subtype reads as 0, and that value is passed to the presenter unchanged.
        int subtype = getIntent().getIntExtra(ARG_LEISURE_SUBTYPE, 0);
        String leisureId = getIntent().getStringExtra(ARG_LEISURE_ID);
        presenter.loadLeisure(type, subtype, leisureId);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The action bar's up arrow acts like back, and returning true marks the navigation as
        // handled.
        onBackPressed();
        return true;
    }

    @Override
    public void showLeisure(LeisureDetailItem leisure) {
        progressBar.setVisibility(View.GONE);
        // The maps button, place name, call button and price are only made visible here and never
        // hidden, so when a value is null the view keeps the visibility set by the layout.
        if (leisure.getMapsUrl() != null) {
            // The click reads the maps URL again from the same item, so it is the URL that was
            // checked above.
            mapsButton.setOnClickListener(view -> presenter.clickMap(leisure.getMapsUrl()));
            mapsButton.setVisibility(View.VISIBLE);
        }
        titleCell.setText(leisure.getName());
        // Address, description and distance are set with no null check.
        addressCell.setText(leisure.getAddress());
        descriptionCell.setText(leisure.getDescription());
        distanceCell.setText(leisure.getDistance());
        if (leisure.getPlaceName() != null) {
            placeName.setVisibility(View.VISIBLE);
            placeName.setText(leisure.getPlaceName());
        }
        if (leisure.getTelephoneNumber() != null) {
            // Only the button is shown here; the number is not read, and a tap goes to
            // presenter.clickPhoneIcon.
            fab.setVisibility(View.VISIBLE);
        }
        if (leisure.getPrice() != null) {
            price.setText(leisure.getPrice());
            price.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void openBrowser(String url) {
        // ACTION_VIEW lets the system choose an app that can show the parsed URL.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    @Override
    public void openPhoneDialog(String phoneNumber) {
        // ACTION_DIAL opens the dialer with the number filled in as a tel: URI, without placing
        // the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        startActivity(intent);
    }

    @OnClick(R.id.fab)
    void onFabClick() {
        presenter.clickPhoneIcon();
    }

    @Override
    public void showDataError() {
        // Both error methods hide the progress bar and show the same TextView; they differ only in
        // the message string.
        progressBar.setVisibility(View.GONE);
        errorMessage.setVisibility(View.VISIBLE);
        errorMessage.setText(R.string.DATA_ERROR_MESSAGE);
    }

    @Override
    public void showNetworkError() {
        progressBar.setVisibility(View.GONE);
        errorMessage.setVisibility(View.VISIBLE);
        errorMessage.setText(R.string.NETWORK_ERROR_MESSAGE);
    }
}
