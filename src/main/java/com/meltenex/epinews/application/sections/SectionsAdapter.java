/*
 * Shows a list of SectionItem names in a RecyclerView, one BasicCellView per row, and reports row
 * clicks to a single listener with the row position. A caller sets the listener, then passes a
 * list to loadSections, which replaces the data and redraws every row.
 */
package com.meltenex.epinews.application.sections;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meltenex.uicomponents.cell.BasicCellView;

import java.util.ArrayList;
import java.util.List;

class SectionsAdapter extends RecyclerView.Adapter<SectionsAdapter.SectionItemViewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 until loadSections is called.
     */
    private List<SectionItem> sections = new ArrayList<>();
    private OnCellClickListener onClickListener;

    public void setOnCellClickListener(OnCellClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public SectionItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BasicCellView view = new BasicCellView(parent.getContext());
        // Rows fill the parent's width and wrap their height, because the cell is built in code
        // and has no layout params of its own.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new SectionItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SectionItemViewHolder holder, int position) {
        // The listener must be set before any row is clicked; the position passed is the one
        // captured when this row was last bound.
        holder.itemView.setOnClickListener(view -> onClickListener.onClick(view, position));
        holder.setViewModel(sections.get(position));
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    public void loadSections(List<SectionItem> sections) {
        this.sections = sections;
        notifyDataSetChanged();
    }

    class SectionItemViewHolder extends RecyclerView.ViewHolder {

        SectionItemViewHolder(View itemView) {
            super(itemView);
        }

        void setViewModel(SectionItem sectionItem) {
            ((BasicCellView) itemView).setTitle(sectionItem.getName());
        }
    }

    public interface OnCellClickListener {
        void onClick(View view, int position);
    }
}
