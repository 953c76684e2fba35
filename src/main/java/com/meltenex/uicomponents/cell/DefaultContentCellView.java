/*
 * A content cell with an image, a metadata badge over it, a kicker, a title and a premium marker,
 * inflated from cell_default_content. The badge's position comes from the metadataGravity XML
 * attribute, defaulting to CENTER, and can be changed later through setMetadataGravity, which
 * re-anchors the badge to the corners or centre of image_view. setImageUrl and setMetadata both
 * change the badge's visibility, so the call that runs last decides it.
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
import com.meltenex.uicomponents.support.RoundedTransformation;
import com.squareup.picasso.Picasso;

public class DefaultContentCellView extends FrameLayout {

    private ImageView imageView;
    private ImageView metadataImageView;
    private TextView kickerTextView;
    private TextView titleTextView;
    private View premiumView;

    private static final int LAYOUT_ID = R.layout.cell_default_content;

    public DefaultContentCellView(Context context) {
        // Calls super directly instead of chaining, so no styled attributes are read and the badge
        // keeps the position the layout gives it until setMetadataGravity is called.
        super(context, null);
        initView();
    }

    public DefaultContentCellView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultContentCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        // Reads the metadataGravity attribute for this view. When the attribute is absent, getInt
        // returns CENTER's value.
        final TypedArray styledAttrs = context.obtainStyledAttributes(
                attrs, R.styleable.DefaultContentCellView, 0, 0
        );
        try {
            int metadataGravityInt = styledAttrs.getInt(
                    R.styleable.DefaultContentCellView_metadataGravity,
                    MetadataGravity.CENTER.getValue()
            );
            // The stored int is turned back into the enum before the constraints are applied.
            MetadataGravity metadataGravity = MetadataGravity.valueOf(metadataGravityInt);
            setMetadataGravity(metadataGravity);
        } finally {
            // In finally, so the TypedArray is recycled even if converting or applying the gravity
            // throws.
            styledAttrs.recycle();
        }
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(LAYOUT_ID,this,true);
        // Must run before the gravity is applied in the constructor, since setMetadataGravity
        // reads the badge view's layout params.
        findViews();
    }

    private void findViews() {
        imageView = findViewById(R.id.image_view);
        metadataImageView = findViewById(R.id.image_metadata);
        kickerTextView = findViewById(R.id.kicker_text_view);
        titleTextView = findViewById(R.id.title_text_view);
        premiumView = findViewById(R.id.premium_view);
    }

    public void setTitle(String title) {
        titleTextView.setText(title);
    }

    public void setKicker(String kicker) {
        kickerTextView.setText(kicker);
    }

    public void setImageUrl(String imageUrl) {
        // The image and the badge follow the URL together: a null URL hides both and returns
        // before any load. A later setMetadata(0) hides the badge again even when an image is
        // shown.
        imageView.setVisibility(imageUrl == null ? GONE : VISIBLE);
        metadataImageView.setVisibility(imageUrl == null ? GONE : VISIBLE);
        if (imageUrl == null) {
            return;
        }
        // Rounded through RoundedTransformation, then center-cropped and fit to the measured view.
        Picasso.get()
                .load(imageUrl)
                .transform(new RoundedTransformation(8, 0))
                .centerCrop()
                .fit()
                .into(imageView);
    }

    /**
     * Shows or hides the premium marker: true makes it VISIBLE and false makes it GONE.
     */
    public void isPremium(boolean isPremium) {
        premiumView.setVisibility(isPremium ? VISIBLE : GONE);
    }

    public void setMetadata(int resource) {
        // A resource id of 0 hides the badge, but it is still passed to setImageResource, so the
        // view's image is replaced either way.
        metadataImageView.setVisibility(resource == 0 ? GONE : VISIBLE);
        metadataImageView.setImageResource(resource);
    }

    public void setMetadataGravity(MetadataGravity gravity) {
        // The cast requires the badge to sit directly inside a ConstraintLayout; other parent
        // params would throw ClassCastException here.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) metadataImageView.getLayoutParams();

        // All six anchors are cleared first, so constraints left by an earlier gravity cannot
        // combine with the new ones.
        lp.rightToRight = ConstraintSet.UNSET;
        lp.leftToLeft = ConstraintSet.UNSET;
        lp.endToEnd = ConstraintSet.UNSET;
        lp.startToStart = ConstraintSet.UNSET;
        lp.topToTop = ConstraintSet.UNSET;
        lp.bottomToBottom = ConstraintSet.UNSET;

        // Each case anchors to image_view edges, setting the left and start sides or the right and
        // end sides in pairs. For example, END_BOTTOM sets right, end and bottom, and leaves left,
        // start and top unset, so the badge sits in the image's bottom-end corner.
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
            // Constraining all four sides to image_view centres the badge inside the image.
            case CENTER:
                lp.rightToRight = R.id.image_view;
                lp.leftToLeft = R.id.image_view;
                lp.endToEnd = R.id.image_view;
                lp.startToStart = R.id.image_view;
                lp.topToTop = R.id.image_view;
                lp.bottomToBottom = R.id.image_view;
                break;
        }

        // Setting the params again requests a new layout; changing the fields in place alone would
        // not trigger one.
        metadataImageView.setLayoutParams(lp);
    }
}
