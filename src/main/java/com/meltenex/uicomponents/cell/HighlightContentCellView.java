/*
 * A highlight cell with an image, a metadata badge, a title, an optional subtitle and a premium
 * marker, inflated from cell_highlight_content. Every constructor chains to the three-argument
 * one, so the metadataGravity attribute is always read and applied, falling back to CENTER. The
 * image is loaded without rounding. setImageUrl and setMetadata both set the badge's visibility,
 * so whichever runs last decides it.
 */
package com.meltenex.uicomponents.cell;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.meltenex.uicomponents.R;
import com.meltenex.uicomponents.support.MetadataGravity;
import com.squareup.picasso.Picasso;

public class HighlightContentCellView extends FrameLayout {

    private ImageView imageView;
    private ImageView metadataImageView;
    private TextView titleTextView;
    private TextView subtitleTextView;
    private View premiumView;

    private static final int LAYOUT_ID = R.layout.cell_highlight_content;

    public HighlightContentCellView(Context context) {
        // Passes null attributes through the chain, and the attribute lookup then returns the
        // CENTER default.
        this(context, null);
    }

    public HighlightContentCellView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HighlightContentCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        // Obtained after initView, because applying the gravity needs the badge view found there.
        final TypedArray styledAttrs = context.obtainStyledAttributes(
                attrs, R.styleable.HighlightContentCellView, 0, 0
        );
        try {
            int metadataGravityInt = styledAttrs.getInt(
                    R.styleable.HighlightContentCellView_metadataGravity,
                    MetadataGravity.CENTER.getValue()
            );
            // The attribute's int becomes the enum that setMetadataGravity switches on.
            MetadataGravity metadataGravity = MetadataGravity.valueOf(metadataGravityInt);
            setMetadataGravity(metadataGravity);
        } finally {
            // Recycled in finally, so the TypedArray is released even if reading or applying the
            // gravity throws.
            styledAttrs.recycle();
        }
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(LAYOUT_ID,this,true);
        findViews();
    }

    private void findViews() {
        imageView = findViewById(R.id.image_view);
        metadataImageView = findViewById(R.id.image_metadata);
        titleTextView = findViewById(R.id.title_text_view);
        subtitleTextView = findViewById(R.id.subtitle_text_view);
        premiumView = findViewById(R.id.premium_view);
    }

    public void setTitle(String title) {
        titleTextView.setText(title);
    }

    public void setSubtitle(String subtitle) {
        // Hidden for null or empty text: for example, "" gives GONE and "Live" gives VISIBLE. The
        // text is written in both cases.
        subtitleTextView.setVisibility(subtitle != null && !subtitle.isEmpty() ? VISIBLE : GONE);
        subtitleTextView.setText(subtitle);
    }

    public void setImageUrl(String imageUrl) {
        // A null URL hides both the image and the badge and skips loading; a non-null URL shows
        // both, even if setMetadata(0) hid the badge earlier.
        imageView.setVisibility(imageUrl == null ? GONE : VISIBLE);
        metadataImageView.setVisibility(imageUrl == null ? GONE : VISIBLE);
        if (imageUrl == null) {
            return;
        }
        // Scaled to cover the measured view and cropped at the centre, with no rounded corners.
        Picasso.get()
                .load(imageUrl)
                .centerCrop()
                .fit()
                .into(imageView);
    }

    public void isPremium(boolean isPremium) {
        // true shows the premium marker and false removes it from the layout.
        premiumView.setVisibility(isPremium ? VISIBLE : GONE);
    }

    public void setMetadata(int resource) {
        // A resource id of 0 hides the badge; the id is passed to setImageResource in either case.
        metadataImageView.setVisibility(resource == 0 ? GONE : VISIBLE);
        metadataImageView.setImageResource(resource);
    }

    public void setMetadataGravity(MetadataGravity gravity) {
        // The badge's parent must be a ConstraintLayout, or this cast throws.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) metadataImageView.getLayoutParams();

        // Every anchor is reset first, so switching from one corner to another leaves no stale
        // constraint behind.
        lp.rightToRight = ConstraintSet.UNSET;
        lp.leftToLeft = ConstraintSet.UNSET;
        lp.endToEnd = ConstraintSet.UNSET;
        lp.startToStart = ConstraintSet.UNSET;
        lp.topToTop = ConstraintSet.UNSET;
        lp.bottomToBottom = ConstraintSet.UNSET;

        // Each corner sets one horizontal pair, left and start or right and end, plus one vertical
        // side. For example, START_TOP anchors left, start and top to image_view, pinning the
        // badge to the image's top-start corner.
        switch (gravity) {
            case START_TOP:
                lp.leftToLeft = R.id.image_view;
                lp.startToStart = R.id.image_view;
                lp.topToTop = R.id.image_view;
                break;
            case START_BOTTOM:
                lp.leftToLeft = R.id.image_view;
                lp.startToStart = R.id.image_view;
                lp.bottomToBottom = R.id.image_view;
                break;
            case END_TOP:
                lp.rightToRight = R.id.image_view;
                lp.endToEnd = R.id.image_view;
                lp.topToTop = R.id.image_view;
                break;
            case END_BOTTOM:
                lp.rightToRight = R.id.image_view;
                lp.endToEnd = R.id.image_view;
                lp.bottomToBottom = R.id.image_view;
                break;
            // All four sides anchored to image_view centre the badge over the image.
            case CENTER:
                lp.rightToRight = R.id.image_view;
                lp.leftToLeft = R.id.image_view;
                lp.endToEnd = R.id.image_view;
                lp.startToStart = R.id.image_view;
                lp.topToTop = R.id.image_view;
                lp.bottomToBottom = R.id.image_view;
                break;
        }

        // Setting the params back requests a new layout so the new anchors take effect.
        metadataImageView.setLayoutParams(lp);
    }

}
