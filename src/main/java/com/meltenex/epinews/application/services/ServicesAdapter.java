/*
 * Shows a list of ServiceItem entries in a RecyclerView, with each row inflated from
 * cell_service_item to show an image and a title. Row clicks are reported with the clicked item
 * and its position. loadServices replaces the list and redraws every row, and
 * setOnCellClickListener sets the one listener that all rows share.
 */
package com.meltenex.epinews.application.services;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltenex.epinews.R;

import java.util.ArrayList;
import java.util.List;

class ServicesAdapter extends RecyclerView.Adapter<ServicesAdapter.ServiceItemViewHolder> {

    private List<ServiceItem> services = new ArrayList<>();
    private OnCellClickListener onClickListener;

    public void setOnCellClickListener(OnCellClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public ServiceItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params but
        // leaves attaching it to RecyclerView.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cell_service_item, parent, false);
        return new ServiceItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ServiceItemViewHolder holder, int position) {
        // The item is read once here, so the click handler passes the same object that this row
        // was drawn from.
        ServiceItem item = services.get(position);
        // The listener must be set before any row is clicked; the position is the one captured at
        // bind time.
        holder.itemView.setOnClickListener(view -> onClickListener.onClick(view, item, position));
        holder.setViewModel(item);
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    public void loadServices(List<ServiceItem> services) {
        this.services = services;
        notifyDataSetChanged();
    }

    class ServiceItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.service_item_image)
        ImageView imageView;
        @BindView(R.id.service_item_title)
        TextView textView;

        ServiceItemViewHolder(View itemView) {
            super(itemView);
            // Fills imageView and textView from the inflated row, and setViewModel depends on this
            // having run.
            ButterKnife.bind(this, itemView);
        }

        void setViewModel(ServiceItem serviceItem) {
            // The value from getImage is used as a drawable resource id.
            imageView.setImageResource(serviceItem.getImage());
            textView.setText(serviceItem.getName());
        }
    }

    public interface OnCellClickListener {
        void onClick(View view, ServiceItem serviceItem, int position);
    }
}
