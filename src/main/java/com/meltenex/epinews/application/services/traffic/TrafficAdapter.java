/*
 * Shows traffic items as CardBCellView cards. Each bind fills a card through the holder's
 * setViewModel and installs a tap listener. The listener sends the bound item to the shared
 * TrafficCellWasClicked instance, so taps are handled by whoever listens there, not by this
 * adapter.
 */
package com.meltenex.epinews.application.services.traffic;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meltenex.uicomponents.cell.CardBCellView;

import java.util.ArrayList;
import java.util.List;

public class TrafficAdapter extends RecyclerView.Adapter<TrafficAdapter.TrafficHolder> {

    /**
     * Starts empty so the list shows no rows before load.
     */
    private List<TrafficItem> items = new ArrayList<>();

    /**
     * Replaces the whole list with the given one (kept, not copied) and redraws every row.
     */
    public void load(List<TrafficItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TrafficHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Built in code rather than inflated: full list width, height wrapping the content.
        CardBCellView view = new CardBCellView(viewGroup.getContext());
        view.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new TrafficHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TrafficHolder trafficHolder, int position) {
        TrafficItem item = items.get(position);
        // The listener captures the item read at bind time, and each bind replaces the card's
        // previous listener.
        trafficHolder.itemView.setOnClickListener(v -> TrafficCellWasClicked.getInstance().sendEvent(item));
        trafficHolder.setViewModel(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class TrafficHolder extends RecyclerView.ViewHolder {

        TrafficHolder(View itemView) {
            super(itemView);
        }

        /**
         * Item and card names differ: the description goes to the place line and the location to
         * the road line.
         */
        void setViewModel(TrafficItem trafficItem) {
            CardBCellView cellView = (CardBCellView) itemView;
            cellView.setPlace(trafficItem.getDescription());
            cellView.setDate(trafficItem.getDate());
            cellView.setDirection(trafficItem.getDirection());
            cellView.setRoad(trafficItem.getLocation());
        }
    }

}
