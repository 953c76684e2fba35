/*
 * Holds the bar's items and one selected position, which binding, tapping and repainting all
 * share. append adds items at the end of the list. Binding draws the icon, title, colour and fade
 * from the item and the current selection. A tap moves the selection, rebinds the old row and the
 * new row, and then calls the listener if one has been set.
 */
package com.meltenex.epinews.application.navigationbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.meltenex.epinews.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The bar's items; the selected one (the first until another is tapped) is drawn opaque, the
 * others faded. A tap selects the item and reports it with its position.
 */
public class NavigationBarAdapter extends RecyclerView.Adapter<NavigationBarAdapter.ItemHolder> {

    private final List<NavigationBarItem> items = new ArrayList<>();
    private int selectedPosition = 0;
    private NavigationBarView.OnNavigationBarClickListener listener;

    public void append(List<NavigationBarItem> newItems) {
        int start = items.size();
        items.addAll(newItems);
        // The count comes from newItems.size(), so appending an empty list announces nothing.
        notifyItemRangeInserted(start, newItems.size());
    }

    void setOnNavigationBarClick(NavigationBarView.OnNavigationBarClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The item type also serves as the view type, but both types inflate the same layout.
        return items.get(position).getNavItemType();
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.navigation_bar_item, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        NavigationBarItem item = items.get(position);
        holder.icon.setImageResource(item.getImageRes());
        holder.title.setText(item.getTitle());
        // Type 1 hides the title. Any other type, including 0, shows it.
        holder.title.setVisibility(item.getNavItemType() == NavigationBarItem.TYPE_ICON ? View.GONE : View.VISIBLE);
        holder.title.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),
                item.isSubscriber() ? R.color.colorPremium : R.color.colorCorporate));
        holder.itemView.setAlpha(position == selectedPosition ? 1f : 0.45f);
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the tap happens, not when the row was bound, because the
            // bound position can be stale after inserts. NO_POSITION means the holder has no
            // current position, so the tap is ignored.
            int clicked = holder.getAdapterPosition();
            if (clicked == RecyclerView.NO_POSITION) return;
            int previous = selectedPosition;
            selectedPosition = clicked;
            // Both rows are rebound, so the previous one fades and the new one turns opaque.
            // Tapping the item that is already selected rebinds it twice and still reports it.
            notifyItemChanged(previous);
            notifyItemChanged(clicked);
            if (listener != null) listener.onNavigationBarClick(items.get(clicked), clicked);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;

        ItemHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.nav_bar_item_icon);
            title = itemView.findViewById(R.id.nav_bar_item_title);
        }
    }
}
