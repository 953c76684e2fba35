/*
 * Sub-header cell that inflates a layout with one text view and sets its text from the view's
 * `text` XML attribute while constructing. The three-argument constructor, reached from the other
 * two, must inflate and find the view before reading attributes, because setText writes to the
 * field found there; the text view starts GONE and each setText makes it visible.
 */
package com.meltenex.uicomponents.cell;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meltenex.uicomponents.R;

public class SubHeaderCellView extends FrameLayout {

    private TextView        textView;

    private static final int LAYOUT_ID = R.layout.cell_subheader;

    public SubHeaderCellView(Context context)
        {
        this(context, null);
        }

    public SubHeaderCellView(Context context, AttributeSet attrs)
        {
        this(context, attrs, 0);
        }

    public SubHeaderCellView(Context context, AttributeSet attrs, int defStyle)
        {
        super(context, attrs, defStyle);
        init(context);
        // Recycled in finally so the styled array is released whichever way setText exits.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SubHeaderCellView, 0, 0);
        try {
            setText(array.getString(R.styleable.SubHeaderCellView_text));
            }     finally {
            array.recycle();
            }
        }


    private void init(Context context)
        {
        LayoutInflater.from(context).inflate(LAYOUT_ID, this, true);
        textView = findViewById(R.id.text_subhead);
        textView.setVisibility(GONE);
        }

    public void setText(String text)
        {
        textView.setVisibility(VISIBLE);
        textView.setText(text);
        }
    }
