/*
 * Renders movie items as CardCCellView cards and reports taps. Binding copies the title, image,
 * description, director and session hours from an item onto a card. A tap pushes that item into
 * the PublishSubject given at construction, whose subscriber in the activity handles navigation.
 * load swaps in a new list and redraws all rows.
 */
package com.meltenex.epinews.application.services.moviebillboard.movies;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meltenex.epinews.R;
import com.meltenex.uicomponents.cell.CardCCellView;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

class MoviesAdapter extends RecyclerView.Adapter<MoviesAdapter.MovieViewHolder> {

    /**
     * Subject owned by the activity; the adapter only calls onNext on it.
     */
    private PublishSubject<MovieListItem> movieItemClickPublishSubject;
    /**
     * Starts empty, so getItemCount is 0 until load replaces the reference.
     */
    private List<MovieListItem> movieListItems = new ArrayList<>();

    public MoviesAdapter(PublishSubject<MovieListItem> movieItemClickPublishSubject) {
        this.movieItemClickPublishSubject = movieItemClickPublishSubject;
    }

    @NonNull
    @Override
    public MoviesAdapter.MovieViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Cards are built in code, not inflated; width matches the list and height wraps the
        // content.
        CardCCellView view = new CardCCellView(viewGroup.getContext());
        view.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MovieViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return movieListItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MoviesAdapter.MovieViewHolder movieViewHolder, int position) {
        MovieListItem movieListItem = movieListItems.get(position);
        CardCCellView cell = (CardCCellView) movieViewHolder.itemView;

        cell.setMovieTitle(movieListItem.getTitle());
        cell.setImageUrl(movieListItem.getImageUrl());
        cell.setDescription(movieListItem.getDescription());
        // The director line is set only for a non-null, non-empty name, and hidden otherwise, as a
        // recycled card may still show another movie's.
        if (movieListItem.getDirectorName() != null && !movieListItem.getDirectorName().equals("")) {
            cell.setDirector("Director: " + movieListItem.getDirectorName());
        } else {
            cell.findViewById(R.id.director_name_card_c).setVisibility(View.GONE);
        }
        cell.setHours(movieListItem.getSessions());

        // Each bind installs a new listener, replacing the one the recycled card had for its
        // previous item.
        movieViewHolder.itemView
                .setOnClickListener(v -> movieItemClickPublishSubject.onNext(movieListItems.get(position)));
    }

    public void load(List<MovieListItem> movieListItems) {
        // The list is kept by reference, not copied. notifyDataSetChanged rebinds every row
        // because no per-item changes are computed.
        this.movieListItems = movieListItems;
        notifyDataSetChanged();
    }

    /**
     * A plain holder; onBindViewHolder reaches the card through itemView.
     */
    class MovieViewHolder extends RecyclerView.ViewHolder {

        public MovieViewHolder(View itemView) {
            super(itemView);
        }
    }
}
