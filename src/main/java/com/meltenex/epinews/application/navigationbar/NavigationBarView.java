package com.meltenex.epinews.application.navigationbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The bottom navigation bar: its adapter's items side by side, sharing the width equally.
 */
public class NavigationBarView extends RecyclerView {

    private final GridLayoutManager layoutManager;

    public NavigationBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new GridLayoutManager(context, 1);
        setLayoutManager(layoutManager);
    }

    public void setAdapter(NavigationBarAdapter adapter) {
        super.setAdapter(adapter);
        // One column per item, so the items always fill the bar.
        adapter.registerAdapterDataObserver(new AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                layoutManager.setSpanCount(Math.max(1, adapter.getItemCount()));
            }
        });
    }

    /**
     * Call after setAdapter: taps on the adapter's items go to the listener.
     */
    public void setOnNavigationBarClick(OnNavigationBarClickListener listener) {
        ((NavigationBarAdapter) getAdapter()).setOnNavigationBarClick(listener);
    }

    public interface OnNavigationBarClickListener {
        void onNavigationBarClick(NavigationBarItem item, int position);
    }
}
