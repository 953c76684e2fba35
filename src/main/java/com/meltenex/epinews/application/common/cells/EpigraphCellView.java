/*
 * Inflates the epigraph layout into itself once and keeps its title view, whose text setTitle
 * replaces on each call.
 */
package com.meltenex.epinews.application.common.cells;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meltenex.epinews.R;

/**
 * Title cell that heads a group of news.
 */
public class EpigraphCellView extends FrameLayout {

    private TextView titleView;

    public EpigraphCellView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.cell_epigraph, this, true);
        // Looked up only after inflation, so the cell_epigraph layout must contain this id.
        titleView = findViewById(R.id.epigraph_title);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
