/*
 * Highlight cell without an image that inflates a layout with a kicker text, a title text and a
 * premium marker, and exposes a setter for each. Construction runs inflation, view lookup and
 * initial hiding in that order, because the lookups need the inflated children and the hiding
 * needs the found fields. Kicker and title stay GONE until their setter first runs, and nothing in
 * this class hides them again.
 */
package com.meltenex.uicomponents.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.meltenex.uicomponents.R;

public class NoImageHighlightCellView extends ConstraintLayout {

    private TextView kickerView;
    private TextView titleView;
    private View     premiumView;

    private static final int LAYOUT_ID = R.layout.cell_noimage_highlight;

    public NoImageHighlightCellView(Context context)
        {
        this(context, null);
        }

    public NoImageHighlightCellView(Context context, AttributeSet attrs)
        {
        this(context, attrs, 0);
        }

    public NoImageHighlightCellView(Context context, AttributeSet attrs, int defStyle)
        {
        super(context, attrs, defStyle);
        init(context);
        }

    private void init(Context context)
        {
        LayoutInflater.from(context).inflate(LAYOUT_ID, this, true);
        findViews();
        initViewsState();
        }

    private void findViews()
        {
        kickerView = findViewById(R.id.kicker_text_view);
        titleView = findViewById(R.id.title_text_view);
        premiumView = findViewById(R.id.premium_view);
        }

    private void initViewsState()
        {
        // The premium view is left alone here, so it keeps whatever visibility the inflated layout
        // gives it until isPremium is called.
        kickerView.setVisibility(GONE);
        titleView.setVisibility(GONE);
        }

    public void setKicker(String text)
        {
        kickerView.setVisibility(VISIBLE);
        kickerView.setText(text);
        }

    public void setTitle(String text)
        {
        titleView.setVisibility(VISIBLE);
        titleView.setText(text);
        }

    public void isPremium(boolean isPremium)
        {
        // GONE rather than INVISIBLE, so a non-premium cell gives up the marker's space in the
        // layout.
        premiumView.setVisibility(isPremium ?
                                  VISIBLE :
                                  GONE);
        }
    }
