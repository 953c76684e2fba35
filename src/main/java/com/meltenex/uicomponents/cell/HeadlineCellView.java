/*
 * A frame view that shows a headline with an optional premium mark, inflated from cell_headline.
 * Both children start hidden. setText reveals the text, and isPremium can show the mark or hide it
 * again.
 */
package com.meltenex.uicomponents.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meltenex.uicomponents.R;

public class HeadlineCellView extends FrameLayout {

    private static final int LAYOUT_ID = R.layout.cell_headline;

    private TextView textView;
    private View premiumMarkView;

    public HeadlineCellView(Context context) {
        this(context, null);
    }

    public HeadlineCellView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeadlineCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflation must come before findViews, and initViewsState needs the views that findViews
     * stores.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(LAYOUT_ID, this, true );
        findViews();
        initViewsState();
    }

    private void findViews() {
        textView = findViewById(R.id.text_headline);
        premiumMarkView = findViewById(R.id.premium_mark_headline);
    }

    private void initViewsState() {
        // The text and the premium mark both start GONE, so a bare cell takes no space.
        textView.setVisibility(GONE);
        premiumMarkView.setVisibility(GONE);
    }

    public void setText(String text) {
        // The text becomes visible on every call and nothing here hides it again, even for empty
        // text.
        textView.setVisibility(VISIBLE);
        textView.setText(text);
    }

    public void isPremium(boolean isPremium) {
        // Unlike the text, the mark can be hidden again, so a reused cell can drop a premium mark
        // from an earlier bind.
        premiumMarkView.setVisibility(isPremium ? VISIBLE : GONE);
    }
}
