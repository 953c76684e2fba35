/*
 * Shows a premium content cell whose kicker, title and image stay hidden until their setters get a
 * non-null value. Every constructor ends in init, which inflates the layout into this view, looks
 * up the three children and hides them. Callers then fill the cell through the setters, and
 * Picasso loads the image asynchronously.
 */
package com.meltenex.epinews.application.common.cells;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.meltenex.epinews.R;
import com.meltenex.uicomponents.support.RoundedTransformation;
import com.squareup.picasso.Picasso;

public class PremiumDefaultCellView extends ConstraintLayout {
    private static final int LAYOUT_ID = R.layout.cell_premium_default;
    private TextView kickerView, titleView;
    private ImageView imageView;

    public PremiumDefaultCellView(Context context) {
        this(context, null);
    }

    public PremiumDefaultCellView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PremiumDefaultCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // attachToRoot is true, so the layout's children are added directly to this view and the
        // findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(LAYOUT_ID, this, true);
        findViews();
        initViewsState();
    }

    private void findViews() {
        this.kickerView = findViewById(R.id.kicker_content_default);
        this.titleView = findViewById(R.id.headline_content_default);
        this.imageView = findViewById(R.id.image_content_default);
    }

    private void initViewsState() {
        titleView.setVisibility(GONE);
        kickerView.setVisibility(GONE);
        imageView.setVisibility(GONE);
    }

    public void setKicker(String kicker) {
        // A null kicker returns early without hiding the view, so a reused cell keeps its earlier
        // text and visibility; setTitle and setImageUrl behave the same way.
        if (kicker == null) {
            return;
        }
        kickerView.setVisibility(VISIBLE);
        kickerView.setText(kicker);
    }

    public void setTitle(String title) {
        if (title == null) {
            return;
        }
        titleView.setVisibility(VISIBLE);
        titleView.setText(title);
    }

    public void setImageUrl(String url) {
        if (url == null) {
            return;
        }
        imageView.setVisibility(VISIBLE);
        // fit and centerCrop scale the image to the view's measured size, and the premium color
        // fills the view until the download finishes.
        Picasso.get()
                .load(url)
                .transform(new RoundedTransformation(8, 0))
                .fit()
                .centerCrop()
                .placeholder(R.color.colorPremium)
                .into(imageView);
    }
}
