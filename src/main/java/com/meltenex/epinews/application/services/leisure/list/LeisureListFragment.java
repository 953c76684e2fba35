/*
 * Reads its list type, event category and title from the arguments set by newInstance, injects its
 * presenter and passes it those values in onCreateView. The presenter's results come back through
 * showItems and showError, which replace the progress bar with the list or with an error text. A
 * tap opens LeisureDetailActivity with the tab title, the type, the category's ordinal and the
 * item id. The ordinal is the form that LeisureDetailPresenter.loadLeisure takes as subtype.
 */
package com.meltenex.epinews.application.services.leisure.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltenex.epinews.R;
import com.meltenex.epinews.api.domain.events.EventsService;
import com.meltenex.epinews.application.services.leisure.detail.LeisureDetailActivity;
import com.meltenex.epinews.application.services.leisure.detail.LeisureDetailItem;
import com.meltenex.epinews.support.Bootstrap;

import java.util.List;

import javax.inject.Inject;

/**
 * One list of the leisure guide: the events of one category, or the businesses. A tap opens the
 * item's detail.
 */
public class LeisureListFragment extends Fragment {

    /**
     * Which list is loaded: the events of one category, or the businesses.
     */
    public enum Type { EVENTS, BUSINESS }

    /**
     * Argument keys; the fragment's settings live only in its arguments, so each instance has to
     * come from newInstance.
     */
    private static final String ARG_TYPE = "ARG_TYPE";
    private static final String ARG_CATEGORY = "ARG_CATEGORY";
    private static final String ARG_TITLE = "ARG_TITLE";

    @Inject
    LeisureListPresenter presenter;

    private LeisureListAdapter adapter;
    private ProgressBar progressBar;
    private TextView errorMessage;

    /**
     * The category matters for events only; the title names the tab and the detail screen.
     */
    public static LeisureListFragment newInstance(Type type, EventsService.Type category, String title) {
        LeisureListFragment fragment = new LeisureListFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_TYPE, type);
        args.putSerializable(ARG_CATEGORY, category);
        args.putString(ARG_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Read from the arguments on every call, so it also works before the view exists, as the
     * pager's tab labels need.
     */
    String getTitle() {
        return getArguments().getString(ARG_TITLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_leisure_list, container, false);
        ((Bootstrap) getActivity().getApplication()).getComponent().inject(this);
        // Kept in fields for showItems and showError.
        progressBar = v.findViewById(R.id.leisure_progressbar);
        errorMessage = v.findViewById(R.id.leisure_error_message);

        Type type = (Type) getArguments().getSerializable(ARG_TYPE);
        EventsService.Type category = (EventsService.Type) getArguments().getSerializable(ARG_CATEGORY);

        RecyclerView list = v.findViewById(R.id.leisure_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        list.setLayoutManager(layoutManager);
        list.addItemDecoration(new DividerItemDecoration(list.getContext(), layoutManager.getOrientation()));
        // The detail presenter indexes EventsService.Type.values() with this ordinal; for
        // businesses it ignores the value.
        adapter = new LeisureListAdapter(item -> LeisureDetailActivity.navigate(
                getActivity(), getTitle(), type, category.ordinal(), item.getId()));
        list.setAdapter(adapter);

        // Called after the adapter exists, since showItems loads into it.
        presenter.bind(this, type, category);
        return v;
    }

    @Override
    public void onDestroyView() {
        // Cancels a load still in flight before the views go away.
        presenter.unbind();
        super.onDestroyView();
    }

    void showItems(List<LeisureDetailItem> items) {
        progressBar.setVisibility(View.GONE);
        adapter.load(items);
    }

    /**
     * networkError is true only for a NetworkException; otherwise the generic data message is
     * shown, and the list is left as it was.
     */
    void showError(boolean networkError) {
        progressBar.setVisibility(View.GONE);
        errorMessage.setVisibility(View.VISIBLE);
        errorMessage.setText(networkError ? R.string.NETWORK_ERROR_MESSAGE : R.string.DATA_ERROR_MESSAGE);
    }
}
