/*
 * A ConstraintLayout card that inflates cell_card_a, keeps its five child views in fields and
 * starts with the image hidden. The four text setters write straight into their views. setImageUrl
 * reveals the image and loads it with Picasso, which rounds it through RoundedTransformation and
 * crops it to the view's bounds.
 */
package com.meltenex.uicomponents.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.meltenex.uicomponents.R;
import com.meltenex.uicomponents.support.RoundedTransformation;
import com.squareup.picasso.Picasso;

public class CardACellView extends ConstraintLayout {

    private static final int LAYOUT_ID = R.layout.cell_card_a;

    private TextView nameView;
    private TextView addressView;
    private TextView distanceView;
    private TextView phoneNumberView;
    private ImageView imageView;

    public CardACellView(Context context) {
        this(context, null);
    }

    public CardACellView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardACellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The order matters: findViewById returns nothing before inflation, and initViewsState uses
     * the fields that findViews fills.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(LAYOUT_ID, this, true);
        findViews();
        initViewsState();
    }

    private void findViews() {
        imageView = findViewById(R.id.image_card_a);
        nameView = findViewById(R.id.name_card_a);
        addressView = findViewById(R.id.address_card_a);
        phoneNumberView = findViewById(R.id.telephone_card_a);
        distanceView = findViewById(R.id.distance_card_a);
    }

    private void initViewsState() {
        // Only the image starts hidden; the four text views keep whatever visibility the layout
        // gives them.
        imageView.setVisibility(GONE);
    }

    public void setName(String name) {
        nameView.setText(name);
    }

    public void setAddress(String address) {
        addressView.setText(address);
    }

    public void setPhoneNumber(String phoneNumber) {
        phoneNumberView.setText(phoneNumber);
    }

    public void setDistance(String distance) {
        distanceView.setText(distance);
    }

    /**
     * The view is shown before the load starts, so the placeholder colour fills it while Picasso
     * fetches the image; fit waits until the view has been measured, then scales the image to its
     * size.
     */
    public void setImageUrl(String imageUrl) {
        imageView.setVisibility(VISIBLE);
        Picasso.get()
                .load(imageUrl)
                .transform(new RoundedTransformation(16, 0))
                .fit()
                .centerCrop()
                .placeholder(R.color.colorCorporate)
                .into(imageView);

    }
}
