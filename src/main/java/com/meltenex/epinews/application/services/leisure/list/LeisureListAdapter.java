/*
 * Holds the list last passed to load and binds each item to a CardACellView built in code. Each
 * cell's click listener is reset on every bind to report the item currently bound there. So the
 * listener given to the constructor receives LeisureDetailItem objects, never positions.
 */
package com.meltenex.epinews.application.services.leisure.list;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meltenex.epinews.application.services.leisure.detail.LeisureDetailItem;
import com.meltenex.uicomponents.cell.CardACellView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows each leisure item as a CardA card; a tap reports the item.
 */
class LeisureListAdapter extends RecyclerView.Adapter<LeisureListAdapter.LeisureViewHolder> {

    /**
     * Receives the tapped item; set once and shared by all rows.
     */
    private final OnItemClickListener onItemClickListener;
    private List<LeisureDetailItem> items = new ArrayList<>();

    LeisureListAdapter(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public LeisureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // No layout is inflated; the cell is created directly and so needs explicit LayoutParams.
        CardACellView view = new CardACellView(parent.getContext());
        // The cell takes the full width of the list and the height of its own content.
        view.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new LeisureViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LeisureViewHolder holder, int position) {
        LeisureDetailItem item = items.get(position);
        CardACellView cell = (CardACellView) holder.itemView;
        cell.setName(item.getName());
        cell.setAddress(item.getAddress());
        cell.setPhoneNumber(item.getTelephoneNumber());
        cell.setDistance(item.getDistance());
        // The image is set only for items with an image URL.
        if (item.getImageUrl() != null) {
            cell.setImageUrl(item.getImageUrl());
        }
        // Set on every bind, because a recycled holder may have shown another item before.
        holder.itemView.setOnClickListener(v -> onItemClickListener.onClick(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    void load(List<LeisureDetailItem> items) {
        // The given list is kept as is, not copied, and the whole list is redrawn; no per-item
        // change notices are sent.
        this.items = items;
        notifyDataSetChanged();
    }

    static class LeisureViewHolder extends RecyclerView.ViewHolder {

        LeisureViewHolder(View itemView) {
            super(itemView);
        }
    }

    interface OnItemClickListener {
        void onClick(LeisureDetailItem item);
    }
}
