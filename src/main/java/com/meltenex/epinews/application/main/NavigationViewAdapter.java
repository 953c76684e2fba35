/*
 * Keeps a single flat rows list that the view type, holder creation and binding all read.
 * appendItems extends that list at its end and announces only the new range. The class of each row
 * picks its layout. Binding sets the row's text and, for an item row, a click listener that pushes
 * the item into the shared subject.
 */
package com.meltenex.epinews.application.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meltenex.epinews.R;

import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawer's list: each group as a header row followed by its items, in the order the groups
 * were appended. A tapped item is published on the click subject.
 */
public class NavigationViewAdapter extends RecyclerView.Adapter<NavigationViewAdapter.RowHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private final BehaviorSubject<DrawerItem> itemClickListener;
    /** Rows in display order: a group title (String) or a DrawerItem. */
    private final List<Object> rows = new ArrayList<>();

    public NavigationViewAdapter(BehaviorSubject<DrawerItem> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void appendItems(DrawerItemsGroup group) {
        // The inserted count is the title plus the group's items. For example, a group of three
        // items appended to an empty list gives the range (0, 4).
        int start = rows.size();
        rows.add(group.getTitle());
        rows.addAll(group.getItems());
        notifyItemRangeInserted(start, rows.size() - start);
    }

    @Override
    public int getItemViewType(int position) {
        // Any row that is not a DrawerItem is a header, and onBindViewHolder casts it to String.
        return rows.get(position) instanceof DrawerItem ? TYPE_ITEM : TYPE_HEADER;
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_ITEM ? R.layout.drawer_item : R.layout.drawer_group_header;
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        Object row = rows.get(position);
        if (row instanceof DrawerItem) {
            DrawerItem item = (DrawerItem) row;
            holder.title.setText(item.getTitle());
            // The listener is set again on every bind, which replaces the one a recycled holder
            // kept from its previous row.
            holder.itemView.setOnClickListener(v -> itemClickListener.onNext(item));
        } else {
            holder.title.setText((String) row);
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final TextView title;

        RowHolder(View itemView) {
            super(itemView);
            // Both layouts must contain this id, because header rows and item rows share this
            // holder.
            title = itemView.findViewById(R.id.drawer_row_title);
        }
    }
}
