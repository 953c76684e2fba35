/*
 * Builds a vertical list with dividers, injects the presenter and binds itself to it. The
 * presenter then calls back showSections, showError or one of the two navigate methods. A row tap
 * passes only its position, which the presenter maps to a section. unbind in onDestroyView matches
 * bind in onCreateView, so a recreated view binds again.
 */
package com.meltenex.epinews.application.sections;

import android.content.Intent;
import android.net.Uri;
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
import com.meltenex.epinews.application.news.NewsActivity;
import com.meltenex.epinews.support.Bootstrap;

import java.util.List;

import javax.inject.Inject;

/**
 * Lists the API's sections; a tap opens NewsActivity for a news section, the browser for a link.
 */
public class SectionsFragment extends Fragment {

    @Inject
    SectionsPresenter presenter;

    private SectionsAdapter adapter;
    private ProgressBar progressBar;
    private TextView errorMessage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_sections, container, false);
        ((Bootstrap) getActivity().getApplication()).getComponent().inject(this);
        progressBar = v.findViewById(R.id.sections_progressbar);
        errorMessage = v.findViewById(R.id.sections_error_message);

        RecyclerView list = v.findViewById(R.id.sections_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        list.setLayoutManager(layoutManager);
        list.addItemDecoration(new DividerItemDecoration(list.getContext(), layoutManager.getOrientation()));
        adapter = new SectionsAdapter();
        // Set before any row is bound: the adapter does not check for a missing listener.
        adapter.setOnCellClickListener((view, position) -> presenter.onSectionClick(position));
        list.setAdapter(adapter);

        // Bound last, once the views and the adapter exist, because the presenter may call back
        // into them.
        presenter.bind(this);
        return v;
    }

    @Override
    public void onDestroyView() {
        presenter.unbind();
        super.onDestroyView();
    }

    void showSections(List<SectionItem> sections) {
        // Both outcomes hide the spinner. On success the error text stays hidden.
        progressBar.setVisibility(View.GONE);
        adapter.loadSections(sections);
    }

    void showError(boolean networkError) {
        progressBar.setVisibility(View.GONE);
        errorMessage.setVisibility(View.VISIBLE);
        // A network failure and any other failure get different messages.
        errorMessage.setText(networkError ? R.string.NETWORK_ERROR_MESSAGE : R.string.DATA_ERROR_MESSAGE);
    }

    void navigateToSection(int sectionId, String sectionName) {
        NewsActivity.navigate(getActivity(), sectionId, sectionName);
    }

    void navigateToUrl(String url) {
        // The url is parsed as it is, and the system picks the app that views it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
