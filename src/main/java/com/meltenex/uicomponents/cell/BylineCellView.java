/*
 * A frame view that shows a byline. Its text view stays hidden until setText first supplies text.
 */
package com.meltenex.uicomponents.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meltenex.uicomponents.R;

public class BylineCellView extends FrameLayout {

    /**
     * Public, so other code can refer to the layout this cell inflates.
     */
    public static final int LAYOUT_ID = R.layout.cell_byline;

    private TextView textView;

    public BylineCellView(Context context) {
        // Chains through to the three-argument constructor with null attributes and style 0, so
        // init runs once whichever constructor is used.
        this(context, null);
    }

    public BylineCellView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BylineCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(LAYOUT_ID, this, true);
        textView = findViewById(R.id.text_byline);
        // Starts GONE, so a byline that is never set leaves no gap.
        textView.setVisibility(GONE);
    }

    public void setText(String text) {
        // Once shown it stays visible for later calls, including calls with empty text.
        textView.setVisibility(VISIBLE);
        textView.setText(text);
    }
}
