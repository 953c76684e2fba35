/*
 * Custom cell that inflates a layout holding a single text view, fills it from the `text` XML
 * attribute while constructing, and lets callers replace the text later through setText. The one-
 * and two-argument constructors delegate to the three-argument one, which inflates and looks up
 * the text view before reading attributes, so setText always finds its field assigned.
 */
package com.meltenex.uicomponents.cell;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meltenex.uicomponents.R;

public class KickerSimpleCellView extends FrameLayout {

    private TextView        textView;

    private static final int LAYOUT_ID = R.layout.cell_kicker_simple;

    public KickerSimpleCellView(Context context)
        {
        this(context, null);
        }

    public KickerSimpleCellView(Context context, AttributeSet attrs)
        {
        this(context, attrs, 0);
        }

    public KickerSimpleCellView(Context context, AttributeSet attrs, int defStyle)
        {
        super(context, attrs, defStyle);
        init(context);
        // The styled array must be recycled, and the finally block returns it even if setText
        // throws.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.KickerSimpleCellView, 0, 0);
        try {
            setText(array.getString(R.styleable.KickerSimpleCellView_text));
            }     finally {
            array.recycle();
            }
        }


    private void init(Context context)
        {
        LayoutInflater.from(context).inflate(LAYOUT_ID, this, true);
        textView = findViewById(R.id.text_kicker_simple);
        textView.setVisibility(GONE);
        }

    public void setText(String text)
        {
        textView.setVisibility(VISIBLE);
        textView.setText(text);
        }
    }
