/*
 * A vertical or horizontal LinearLayout card with four text fields, set by the layout, each hidden
 * until its own setter is called. A card therefore shows only the fields that were given values.
 * Inflation, lookup and hiding run in that order from the single shared constructor path.
 */
package com.meltenex.uicomponents.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltenex.uicomponents.R;

public class CardBCellView extends LinearLayout {

    private static final int LAYOUT_ID = R.layout.cell_card_b;

    private TextView placeView;
    private TextView roadView;
    private TextView directionView;
    private TextView dateView;

    public CardBCellView(Context context) {
        this(context, null);
    }

    public CardBCellView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardBCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(LAYOUT_ID, this, true);
        // findViews must run after inflation and before initViewsState, because the hiding step
        // uses the fields it fills.
        findViews();
        initViewsState();
    }

    /**
     * All four fields start GONE, so a field that is never set takes no room in the list.
     */
    private void initViewsState() {
        placeView.setVisibility(GONE);
        roadView.setVisibility(GONE);
        directionView.setVisibility(GONE);
        dateView.setVisibility(GONE);
    }

    private void findViews() {
        placeView = findViewById(R.id.place_cell_b);
        roadView = findViewById(R.id.road_cell_b);
        directionView = findViewById(R.id.direction_cell_b);
        dateView = findViewById(R.id.date_cell_b);
    }

    /**
     * Each setter shows its field before writing it, and no method hides it again, so a recycled
     * card keeps any field an earlier bind revealed.
     */
    public void setPlace(String place) {
        placeView.setVisibility(VISIBLE);
        placeView.setText(place);
    }

    public void setRoad(String road) {
        roadView.setVisibility(VISIBLE);
        roadView.setText(road);
    }

    public void setDirection(String direction) {
        directionView.setVisibility(VISIBLE);
        directionView.setText(direction);
    }

    /**
     * Like the other setters, this one shows the view even when the date is null or empty.
     */
    public void setDate(String date) {
        dateView.setVisibility(VISIBLE);
        dateView.setText(date);
    }
}
