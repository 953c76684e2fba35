/*
 * Inflates a list of service rows, injects its presenter from the application's component and
 * hands the presenter this fragment. The loaded rows come back through showServices into the
 * adapter. A tap on a row goes through the adapter's click listener to openService, which starts
 * the Activity for the row's type. The presenter's load starts in onCreateView and is cancelled in
 * onDestroyView, so rows arrive only while the view exists.
 */
package com.meltenex.epinews.application.services;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltenex.epinews.R;
import com.meltenex.epinews.application.services.leisure.list.LeisureListActivity;
import com.meltenex.epinews.application.services.leisure.list.LeisureListFragment;
import com.meltenex.epinews.application.services.live.LiveActivity;
import com.meltenex.epinews.application.services.moviebillboard.cinemas.CinemaListActivity;
import com.meltenex.epinews.application.services.traffic.TrafficActivity;
import com.meltenex.epinews.application.services.tvguide.TVGuideActivity;
import com.meltenex.epinews.support.Bootstrap;

import java.util.List;

import javax.inject.Inject;

/**
 * Services tab: lists the available services; a tap opens the service's screen, as the drawer does.
 */
public class ServicesFragment extends Fragment {

    @Inject
    ServicesPresenter presenter;

    private ServicesAdapter adapter;

    public static ServicesFragment newInstance() {
        return new ServicesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_services, container, false);
        ((Bootstrap) getActivity().getApplication()).getComponent().inject(this);

        // The component injection just above has to run before presenter.bind below, which would
        // otherwise find presenter null.
        RecyclerView list = v.findViewById(R.id.services_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        list.setLayoutManager(layoutManager);
        // The divider follows the layout manager's orientation, so it is drawn between vertical
        // rows.
        list.addItemDecoration(new DividerItemDecoration(list.getContext(), layoutManager.getOrientation()));
        // The adapter is created before presenter.bind, because showServices writes into it.
        adapter = new ServicesAdapter();
        // Only the row's item is used; the view and position are ignored.
        adapter.setOnCellClickListener((view, serviceItem, position) -> openService(serviceItem));
        list.setAdapter(adapter);

        presenter.bind(this);
        return v;
    }

    @Override
    public void onDestroyView() {
        // Cancelling before super ends the load, so showServices is not called into a view being
        // torn down.
        presenter.unbind();
        super.onDestroyView();
    }

    void showServices(List<ServiceItem> services) {
        adapter.loadServices(services);
    }

    /**
     * Each Service.Type has a case here, the same six that GetServices gives icons. Events and
     * businesses share LeisureListActivity with a different list type; the others each have their
     * own Activity.
     */
    private void openService(ServiceItem serviceItem) {
        switch (serviceItem.getType()) {
            case EVENTS: LeisureListActivity.navigate(getActivity(), LeisureListFragment.Type.EVENTS); break;
            case BUSINESS: LeisureListActivity.navigate(getActivity(), LeisureListFragment.Type.BUSINESS); break;
            case GUIDE_TV: TVGuideActivity.navigate(getActivity()); break;
            case IN_LIVE: LiveActivity.navigate(getActivity()); break;
            case BILLBOARD: CinemaListActivity.navigate(getActivity()); break;
            case TRAFFIC: TrafficActivity.navigate(getActivity()); break;
        }
    }
}
