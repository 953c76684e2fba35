/*
 * Shows one section's news list and acts as the NewsScreen for NewsPresenter, which drives it
 * through appendNews, appendEpigraph, clearList and the error calls. onCreateView injects
 * dependencies, binds views, wires the two click subjects to the presenter and builds the adapter
 * around them. Only then does it bind the presenter with the section id; onDestroyView undoes
 * this. Pull-to-refresh hides the error and asks the presenter to refresh. A GfkData impression is
 * sent at most once until the next onResume, which resends the last data that was sent.
 */
package com.meltenex.epinews.application.news;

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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltenex.epinews.R;
import com.meltenex.epinews.api.domain.content.ContentId;
import com.meltenex.epinews.api.domain.content.GfkData;
import com.meltenex.epinews.application.article.ArticleActivity;
import com.meltenex.epinews.application.news.cell.ContentNewsItem;
import com.meltenex.epinews.application.news.cell.EpigraphNewsItem;
import com.meltenex.epinews.application.news.cell.NewsItem;
import com.meltenex.epinews.support.Bootstrap;
import com.meltenex.epinews.support.GfkManager;
import com.meltenex.epinews.support.user.UserManager;
import com.google.android.gms.ads.MobileAds;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

import javax.inject.Inject;

public class NewsFragment extends Fragment implements NewsScreen {

    private static final String ARG_SECTION_ID = "sectionId";
    private int sectionId;
    /**
     * Blocks repeat impressions; onResume clears it before resending.
     */
    private boolean isGfkSent = false;
    /**
     * Last GfkData actually sent, kept so onResume can resend it.
     */
    private GfkData gfkData;

    private NewsAdapter newsAdapter;
    /**
     * The subjects live as long as the fragment instance. Their subscriptions are renewed in each
     * onCreateView and disposed in onDestroyView.
     */
    private PublishSubject<ContentNewsItem> newsItemClick = PublishSubject.create();
    private PublishSubject<EpigraphNewsItem> epigraphItemClick = PublishSubject.create();
    private Disposable disposableNewsClick;
    private Disposable disposableEpigraphClick;
    /**
     * When non-null, onCreate initialises MobileAds and content taps open the ads debug menu
     * instead of the article.
     */
    private String debugBanner = null;

    @BindView(R.id.news_list)
    RecyclerView newsList;

    @BindView(R.id.news_error_message)
    TextView errorMessage;

    @BindView(R.id.news_progressbar)
    ProgressBar progressBar;

    @BindView(R.id.news_swipe)
    SwipeRefreshLayout swipeRefreshLayout;

    @Inject
    NewsPresenter presenter;

    @Inject
    UserManager userManager;

    public NewsFragment() { }

    public static NewsFragment newInstance(int sectionId) {
        NewsFragment fragment = new NewsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_ID, sectionId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments the section id stays 0.
            sectionId = getArguments().getInt(ARG_SECTION_ID);
        }
        if (debugBanner != null) {
            MobileAds.initialize(getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_news, container, false);
        ((Bootstrap) getActivity().getApplication()).getComponent().inject(this);
        // The injection on the line above must come before presenter and userManager are used
        // below, and ButterKnife must bind before any bound view is touched.
        ButterKnife.bind(this, v);
        errorMessage.setVisibility(View.GONE);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            errorMessage.setVisibility(View.GONE);
            presenter.refresh();
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        newsList.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(newsList.getContext(),
                linearLayoutManager.getOrientation());
        newsList.addItemDecoration(dividerItemDecoration);

        // The subscriptions come before presenter.bind, so taps on the first items loaded already
        // reach the presenter.
        disposableNewsClick = newsItemClick.subscribe(presenter::onNewsClick);
        disposableEpigraphClick = epigraphItemClick.subscribe(presenter::onEpigraphClick);

        newsAdapter = new NewsAdapter(newsItemClick, epigraphItemClick, userManager);
        newsList.setAdapter(newsAdapter);

        // Binding comes last, so any callback it triggers finds the adapter and views ready.
        presenter.bind(this, sectionId);
        return v;
    }


    @Override
    public void onDestroyView() {
        // Unbinding first stops the presenter from calling into views that are being torn down.
        presenter.unbind();
        disposableNewsClick.dispose();
        disposableEpigraphClick.dispose();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume nothing has been sent yet. After data has arrived, each return to
        // this screen sends the impression again.
        if (gfkData != null) {
            isGfkSent = false;
            sendGfkImpression(gfkData);
        }
    }

    @Override
    public void appendNews(List<NewsItem> news) {
        newsAdapter.loadNews(news);

        // The spinner and refresh indicator are cleared after every batch, even an empty one.
        progressBar.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void appendEpigraph(EpigraphNewsItem epigraph) {
        newsAdapter.appendEpigraph(epigraph);
    }

    @Override
    public void navigateToContent(ContentId contentId) {
        if (debugBanner != null) {
            MobileAds.openDebugMenu(getActivity(), "/000000000/ad-unit-placeholder");
        } else {
            // The section name is the activity title, which NewsActivity sets from its intent.
            String sectionName = getActivity().getTitle().toString();
            ArticleActivity.navigate(getActivity(), contentId, sectionName);
        }
    }

    @Override
    public void navigateList(int sectionId, String sectionName) {
        NewsActivity.navigate(getActivity(), sectionId, sectionName);
    }

    @Override
    public void showDataError() {
        showError(R.string.DATA_ERROR_MESSAGE);
    }

    @Override
    public void showNetworkError() {
        showError(R.string.NETWORK_ERROR_MESSAGE);
    }

    @Override
    public void clearList() {
        newsAdapter.clearList();
    }

    private void showError(int messageId) {
        errorMessage.setVisibility(View.VISIBLE);
        errorMessage.setText(messageId);
        progressBar.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void sendGfkImpression(GfkData gfkData) {
        // The first call wins until the next onResume; later data is ignored and not stored,
        // because gfkData is only updated when an impression is sent.
        if (isGfkSent) return;
        isGfkSent = true;
        GfkManager.getInstance().sendImpression(getContext(), gfkData);
        this.gfkData = gfkData;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
