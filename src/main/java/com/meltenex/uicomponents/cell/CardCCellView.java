/*
 * A RelativeLayout card with an image and four text fields, all hidden after inflation. Each text
 * setter reveals its field and writes it. setImageUrl either hides the image for a null URL or
 * shows it and loads it through Picasso with rounded corners, cropped to fit.
 */
package com.meltenex.uicomponents.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltenex.uicomponents.R;
import com.meltenex.uicomponents.support.RoundedTransformation;
import com.squareup.picasso.Picasso;

public class CardCCellView extends RelativeLayout {

    private static final int LAYOUT_ID = R.layout.cell_card_c;

    private ImageView imageView;
    /**
     * These four views are filled by findViews and hidden by initViewsState, in that order, from
     * init.
     */
    private TextView movieTitleView, directorNameView, hoursView, descriptionView;

    public CardCCellView(Context context) {
        this(context, null);
    }

    public CardCCellView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardCCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(LAYOUT_ID, this, true);
        // Lookup has to follow inflation, and initViewsState needs the fields that findViews has
        // set.
        findViews();
        initViewsState();
    }

    private void findViews() {
        imageView = findViewById(R.id.image_card_c);
        movieTitleView = findViewById(R.id.movie_title_card_c);
        directorNameView = findViewById(R.id.director_name_card_c);
        descriptionView = findViewById(R.id.description_card_c);
        hoursView = findViewById(R.id.hours_card_c);
    }

    /**
     * Every child starts GONE, so only the parts a caller sets are shown.
     */
    private void initViewsState() {
        imageView.setVisibility(GONE);
        movieTitleView.setVisibility(GONE);
        directorNameView.setVisibility(GONE);
        descriptionView.setVisibility(GONE);
        hoursView.setVisibility(GONE);
    }

    public void setImageUrl(String imageUrl) {
        // A null URL hides the image instead of loading, which also lets a reused card drop an
        // image from an earlier bind.
        if (imageUrl == null) {
            imageView.setVisibility(GONE);
        } else {
            imageView.setVisibility(VISIBLE);
            // Rounded through RoundedTransformation, then scaled to cover the view's measured
            // bounds and cropped at the centre.
            Picasso.get().load(imageUrl).transform(new RoundedTransformation(16, 0)).centerCrop().fit().into(imageView);
        }
    }

    /**
     * Text setters only ever reveal their views, so once shown, a title, director, description or
     * hours field stays visible on later binds.
     */
    public void setMovieTitle(String title) {
        movieTitleView.setVisibility(VISIBLE);
        movieTitleView.setText(title);
    }

    public void setDirector(String director) {
        directorNameView.setVisibility(VISIBLE);
        directorNameView.setText(director);
    }

    public void setDescription(String description) {
        descriptionView.setVisibility(VISIBLE);
        descriptionView.setText(description);
    }

    public void setHours(String hours) {
        hoursView.setVisibility(VISIBLE);
        hoursView.setText(hours);
    }
}
