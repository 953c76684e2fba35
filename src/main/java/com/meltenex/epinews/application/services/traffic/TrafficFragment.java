/*
 * Shows traffic incidents in a RecyclerView. onCreateView inflates the layout, injects the
 * presenter, sets up the adapter and binds the presenter, whose load ends in showIncidents or
 * showError on the main thread. Either call hides the progress bar; the error only reveals the
 * message and leaves the list as it was. onDestroyView unbinds so that a late result no longer
 * reaches discarded views.
 */
package com.meltenex.epinews.application.services.traffic;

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
import com.meltenex.epinews.support.Bootstrap;

import java.util.List;

import javax.inject.Inject;

/**
 * Lists the current traffic incidents (TrafficAdapter, CardB cells); placed by activity_traffic.
 */
public class TrafficFragment extends Fragment {

    @Inject
    TrafficFragmentPresenter presenter;

    private ProgressBar progressBar;
    private TextView errorMessage;
    private final TrafficAdapter adapter = new TrafficAdapter();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_traffic, container, false);
        ((Bootstrap) getActivity().getApplication()).getComponent().inject(this);
        progressBar = v.findViewById(R.id.traffic_progress_bar);
        errorMessage = v.findViewById(R.id.traffic_error_message);
        RecyclerView list = v.findViewById(R.id.traffic_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        // Bound only after progressBar, errorMessage and the adapter are ready, because the
        // callbacks use all three.
        presenter.bind(this);
        return v;
    }

    @Override
    public void onDestroyView() {
        presenter.unbind();
        super.onDestroyView();
    }

    void showIncidents(List<TrafficItem> items) {
        progressBar.setVisibility(View.GONE);
        adapter.load(items);
    }

    void showError() {
        progressBar.setVisibility(View.GONE);
        errorMessage.setVisibility(View.VISIBLE);
    }
}
