/*
 * A frame view that shows one image across the cell. The image is hidden until a URL is given,
 * then loaded with Picasso, cropped to fill the view.
 */
package com.meltenex.uicomponents.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meltenex.uicomponents.R;
import com.squareup.picasso.Picasso;

public class FullWidthImageCellView extends FrameLayout {

    private static final int LAYOUT_ID = R.layout.cell_fullwidth_image;
    private ImageView imageView;

    public FullWidthImageCellView(Context context) {
        // Chains to the three-argument constructor with null attributes and style 0, so init runs
        // once.
        this(context, null);
    }

    public FullWidthImageCellView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FullWidthImageCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(LAYOUT_ID, this, true);
        imageView = findViewById(R.id.image_fullwidth_image);
        // Hidden at first, so a cell that never gets a URL takes no space.
        imageView.setVisibility(GONE);
    }

    public void setImageUrl(String imageUrl) {
        // Shown for any URL, including null, because no check is made before the load.
        imageView.setVisibility(VISIBLE);
        // No transformation is applied: the image is only scaled to cover the measured view and
        // cropped at the centre.
        Picasso.get().load(imageUrl).centerCrop().fit().into(imageView);
    }
}
