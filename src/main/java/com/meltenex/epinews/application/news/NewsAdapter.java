/*
 * RecyclerView adapter that turns each news item's type code into a cell view and pushes taps into
 * PublishSubjects supplied by the owner. Items arrive in batches through loadNews, which drops ad
 * items unless the current user status requires ads, or singly through appendEpigraph; clearList
 * swaps in an empty list. Binding is one setViewModel call on the holder, then a click listener
 * chosen by the same type code. Codes 0, 1 and 2 give content cells, 5 gives an ad container, and
 * any other code gives an epigraph cell.
 */
package com.meltenex.epinews.application.news;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meltenex.epinews.R;
import com.meltenex.epinews.application.common.cells.EpigraphCellView;
import com.meltenex.epinews.application.news.cell.AdNewsItem;
import com.meltenex.epinews.application.news.cell.ContentNewsItem;
import com.meltenex.epinews.application.news.cell.EpigraphNewsItem;
import com.meltenex.epinews.application.news.cell.NewsItem;
import com.meltenex.epinews.application.news.viewholders.AdViewHolder;
import com.meltenex.epinews.support.user.UserManager;
import com.meltenex.epinews.support.user.UserStatus;
import com.meltenex.uicomponents.cell.DefaultContentCellView;
import com.meltenex.uicomponents.cell.HighlightContentCellView;
import com.meltenex.uicomponents.cell.NoImageHighlightCellView;
import com.meltenex.uicomponents.support.MetadataGravity;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private UserManager userManager;

    /**
     * onBindViewHolder casts every holder to this interface, so every holder created in
     * onCreateViewHolder must implement it.
     */
    public interface NewsItemViewHolder {
        void setViewModel(NewsItem item);
    }

    private List<NewsItem> news = new ArrayList<>();
    private PublishSubject<ContentNewsItem> newsItemClick;
    private final PublishSubject<EpigraphNewsItem> epigraphItemClick;

    public NewsAdapter(PublishSubject<ContentNewsItem> newsItemClick,
                       PublishSubject<EpigraphNewsItem> epigraphItemClick,
                       UserManager userManager) {
        this.newsItemClick = newsItemClick;
        this.epigraphItemClick = epigraphItemClick;
        this.userManager = userManager;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        RecyclerView.ViewHolder viewHolder;
        // viewType is the code getItemViewType returns from NewsItem.getType.
        switch (viewType) {
            case 0:
                v = new HighlightContentCellView(parent.getContext());
                viewHolder = new HighlightViewHolder(v);
                break;
            case 1:
                v = new NoImageHighlightCellView(parent.getContext());
                viewHolder = new NoImageHighlightViewHolder(v);
                break;
            case 2:
                v = new DefaultContentCellView(parent.getContext());
                viewHolder = new DefaultViewHolder(v);
                break;
            case 5:
                v = new FrameLayout(parent.getContext());
                viewHolder = new AdViewHolder(v);
                // The ad holder is marked not recyclable, so its view is not rebound to another
                // position.
                viewHolder.setIsRecyclable(false);
                break;
            default:
                v = new EpigraphCellView(parent.getContext());
                viewHolder = new EpigraphViewHolder(v);
                break;
        }

        // Cells take the full list width and size their height to their content.
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return viewHolder;
    }

    public void clearList() {
        // A new list is assigned and the whole data set is reported changed, since every position
        // is gone.
        news = new ArrayList<>();
        notifyDataSetChanged();
    }

    public void loadNews(List<NewsItem> news) {
        // The parameter is replaced by the filtered copy, and insert positions are taken after
        // filtering so notifications match what was actually added. With 10 items shown and 3
        // kept, positions 10, 11 and 12 are notified.
        news = removeAdsIfPremiumUser(news);
        int positionStart = this.news.size();
        this.news.addAll(news);
        int positionEnd = this.news.size();
        for ( int i = positionStart; i < positionEnd; i++) {
            notifyItemInserted(i);
        }
    }

    private List<NewsItem> removeAdsIfPremiumUser(List<NewsItem> news) {
        // The status is read once per batch, so ads already in the list stay if the status changes
        // later.
        UserStatus userStatus = this.userManager.getCurrentStatus().getValue();
        List<NewsItem> displayedItems = new ArrayList<>();
        for (NewsItem item : news) {
            if (item instanceof AdNewsItem) {
                if (userStatus.mustShowAds()) {
                    displayedItems.add(item);
                }
            } else {
                displayedItems.add(item);
            }
        }
        return displayedItems;
    }

    @Override
    public int getItemViewType(int position) {
        // This code also decides which holder onCreateViewHolder builds for the position.
        return news.get(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The listener is set on every bind so a reused view never emits its previous item. Type 4
        // emits to the epigraph subject, type 5 gets no listener, and every other type is cast to
        // ContentNewsItem.
        NewsItem item = news.get(position);
        ((NewsItemViewHolder) holder).setViewModel(item);

        switch (news.get(position).getType()) {
            case 4:
                EpigraphNewsItem epigraphItem = (EpigraphNewsItem) item;
                holder.itemView.setOnClickListener(view -> epigraphItemClick.onNext(epigraphItem));
                break;
            case 5:
                break;
            default:
                ContentNewsItem contentItem = (ContentNewsItem) item;
                holder.itemView.setOnClickListener(view -> newsItemClick.onNext(contentItem));
                break;
        }
    }

    @Override
    public int getItemCount() {
        return news.size();
    }

    private class EpigraphViewHolder extends RecyclerView.ViewHolder implements NewsItemViewHolder {

        public EpigraphViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setViewModel(NewsItem item) {
            EpigraphNewsItem epigraphItem = (EpigraphNewsItem) item;

            EpigraphCellView cell = (EpigraphCellView) itemView;
            cell.setTitle(epigraphItem.getTitle());
        }
    }

    public class HighlightViewHolder extends RecyclerView.ViewHolder implements NewsItemViewHolder {
        public HighlightViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void setViewModel(NewsItem item) {
            ContentNewsItem contentItem = (ContentNewsItem) item;
            HighlightContentCellView content = (HighlightContentCellView) itemView;
            content.setTitle(contentItem.getTitle());
            content.setSubtitle(contentItem.getSubtitle());
            content.setImageUrl(contentItem.getImageUrl());
            content.isPremium(contentItem.isPremium());
            // The play marker needs both video and an image. Setting the metadata to 0 otherwise
            // clears a marker left on a reused cell.
            if (contentItem.hasVideo() && contentItem.getImageUrl() != null) {
                content.setMetadataGravity(MetadataGravity.END_BOTTOM);
                content.setMetadata(R.drawable.ic_play);
            } else {
                content.setMetadata(0);
            }
        }
    }

    public class NoImageHighlightViewHolder extends RecyclerView.ViewHolder implements NewsItemViewHolder {

        public NoImageHighlightViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void setViewModel(NewsItem item) {
            ContentNewsItem contentItem = (ContentNewsItem) item;
            NoImageHighlightCellView cell = (NoImageHighlightCellView) itemView;
            cell.setKicker(contentItem.getKicker());
            cell.setTitle(contentItem.getTitle());
            cell.isPremium(contentItem.isPremium());
        }
    }

    public class DefaultViewHolder extends RecyclerView.ViewHolder implements NewsItemViewHolder {
        public DefaultViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void setViewModel(NewsItem item) {
            ContentNewsItem contentItem = (ContentNewsItem) item;
            DefaultContentCellView cell = (DefaultContentCellView) itemView;
            cell.setTitle(contentItem.getTitle());
            cell.setKicker(contentItem.getKicker());
            cell.isPremium(contentItem.isPremium());
            cell.setImageUrl(contentItem.getImageUrl());
            // Same rule as the highlight cell, but with the platform's play drawable.
            if (contentItem.hasVideo() && contentItem.getImageUrl() != null) {
                cell.setMetadataGravity(MetadataGravity.END_BOTTOM);
                cell.setMetadata(android.R.drawable.ic_media_play);
            } else {
                cell.setMetadata(0);
            }
        }
    }

    public void appendEpigraph(EpigraphNewsItem epigraphItem) {
        // The epigraph goes after everything loaded so far and is not filtered by the ads rule.
        news.add(epigraphItem);
        notifyItemInserted(news.size() - 1);
    }
}
