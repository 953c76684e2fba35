/*
 * Sub-head cell that inflates a layout with one text view, hidden until text is supplied.
 * Construction reads no XML attributes, so text arrives only through setText, which also shows the
 * view.
 */
package com.meltenex.uicomponents.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meltenex.uicomponents.R;

public class SubheadCellView extends FrameLayout {

    private TextView        textView;

    private static final int LAYOUT_ID = R.layout.cell_subhead;

    public SubheadCellView(Context context)
        {
        this(context, null);
        }

    public SubheadCellView(Context context, AttributeSet attrs)
        {
        this(context, attrs, 0);
        }

    public SubheadCellView(Context context, AttributeSet attrs, int defStyle)
        {
        super(context, attrs, defStyle);
        init(context);
        }


    private void init(Context context)
        {
        // Inflating with this as root and attachToRoot true makes the layout's views children of
        // this cell, so findViewById here can reach the text view.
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
