/*
 * Shows the cinema list in a RecyclerView. onCreateView inflates the layout, injects the
 * presenter, wires the adapter and binds the presenter, which later calls showCinemas or showError
 * on the main thread. The progress bar stays up until one of those calls arrives. onDestroyView
 * unbinds so that a load still running no longer reaches discarded views. The inner adapter holds
 * the current list and draws each cinema as a CardA cell.
 */
package com.meltenex.epinews.application.services.moviebillboard.cinemas;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltenex.epinews.R;
import com.meltenex.epinews.application.services.leisure.detail.LeisureDetailItem;
import com.meltenex.epinews.application.services.moviebillboard.movies.MovieListActivity;
import com.meltenex.epinews.support.Bootstrap;
import com.meltenex.uicomponents.cell.CardACellView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Lists the cinemas, nearest first, as CardA cells; a tap opens that cinema's films.
 */
public class CinemaListFragment extends Fragment {

    @Inject
    CinemaListPresenter presenter;

    private ProgressBar progressBar;
    private TextView errorMessage;
    private final CinemasAdapter adapter = new CinemasAdapter();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_cinema_list, container, false);
        ((Bootstrap) getActivity().getApplication()).getComponent().inject(this);
        progressBar = v.findViewById(R.id.cinema_list_progress_bar);
        errorMessage = v.findViewById(R.id.cinema_list_error_message);
        RecyclerView list = v.findViewById(R.id.cinema_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        // Bound last, once the views and the adapter exist, because the result callbacks touch
        // progressBar, errorMessage and adapter.
        presenter.bind(this);
        return v;
    }

    @Override
    public void onDestroyView() {
        presenter.unbind();
        super.onDestroyView();
    }

    void showCinemas(List<CinemaListItem> cinemas) {
        progressBar.setVisibility(View.GONE);
        // The caller's list object itself is assigned, not copied; notifyDataSetChanged then
        // redraws every row.
        adapter.cinemas = cinemas;
        adapter.notifyDataSetChanged();
    }

    void showError() {
        progressBar.setVisibility(View.GONE);
        errorMessage.setVisibility(View.VISIBLE);
    }

    private class CinemasAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Starts empty, so getItemCount returns 0 before the first load arrives.
         */
        private List<CinemaListItem> cinemas = new ArrayList<>();

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            CardACellView view = new CardACellView(viewGroup.getContext());
            view.setLayoutParams(
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // An empty anonymous holder is enough, because binding reads the cell straight from
            // itemView.
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            CinemaListItem cinema = cinemas.get(position);
            CardACellView cell = (CardACellView) holder.itemView;
            cell.setName(cinema.getName());
            cell.setAddress(cinema.getAddress());
            cell.setPhoneNumber(cinema.getTelephone());
            // distanceText turns the raw float distance into the label the cell shows.
            cell.setDistance(LeisureDetailItem.distanceText(cinema.getDistance()));
            // The lambda captures this row's cinema, so a tap opens the films of the cinema
            // actually shown, passing its id and name.
            cell.setOnClickListener(v -> MovieListActivity.navigate(getActivity(), cinema.getId(), cinema.getName()));
        }

        @Override
        public int getItemCount() {
            return cinemas.size();
        }
    }
}
