/*
 * Renders one article as a page inside the article pager. onCreate reads the article and origin
 * ids from the arguments. onCreateView injects dependencies and binds the presenter, which replies
 * through loadArticle, clean and shareArticle. loadArticle first prepares three ad banners for the
 * article's section, then adds one cell view per article item in list order. The pager's
 * visibility signal, received through setMenuVisibility, sends a GFK impression at most once per
 * visible period and plays or pauses the page's video. The subscription banner can start a Piano
 * sign-in, and a confirmed login is passed on to the presenter.
 */
package com.meltenex.epinews.application.article;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltenex.epinews.R;
import com.meltenex.epinews.api.domain.content.ContentId;
import com.meltenex.epinews.api.domain.content.GfkData;
import com.meltenex.epinews.application.common.cells.LaLigaVideoCellView;
import com.meltenex.epinews.application.common.cells.SubscriptionBannerCellView;
import com.meltenex.epinews.application.common.cells.VideoPlayerCellView;
import com.meltenex.epinews.application.socialshare.ShareSocialNetwork;
import com.meltenex.epinews.support.Bootstrap;
import com.meltenex.epinews.support.GfkManager;
import com.meltenex.epinews.support.PianoManager;
import com.meltenex.epinews.support.ads.DfpAdsManager;
import com.meltenex.epinews.support.ads.NotAvailableAdException;
import com.meltenex.epinews.support.config.Configuration;
import com.meltenex.uicomponents.cell.BodyParagraphCellView;
import com.meltenex.uicomponents.cell.BylineCellView;
import com.meltenex.uicomponents.cell.FullWidthImageCellView;
import com.meltenex.uicomponents.cell.HeadlineCellView;
import com.meltenex.uicomponents.cell.KickerSimpleCellView;
import com.meltenex.uicomponents.cell.SubheadCellView;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import io.piano.android.id.PianoId;
import io.piano.android.id.PianoIdAuthResultContract;
import io.piano.android.id.PianoIdClient;
import io.piano.android.id.models.PianoIdAuthFailureResult;
import io.piano.android.id.models.PianoIdAuthSuccessResult;
import io.piano.android.id.models.PianoIdToken;

import java.util.List;

import javax.inject.Inject;

public class ArticleFragment extends Fragment implements ArticleFragmentScreen {

    private static final String ARG_ARTICLE_ID = "articleId";
    private static final String ARG_ORIGIN_ID = "originId";
    private static final String TAG = "ArticleFragment";
    @BindView(R.id.article_progressbar) ProgressBar progressBar;
    @BindView(R.id.article_content) LinearLayout articleContent;
    @BindView(R.id.article_content_layout) ConstraintLayout articleContentLayout;
    @BindView(R.id.premim_epigraph_container) TextView premiumEpigraph;
    @Inject ArticleFragmentPresenter presenter;
    @Inject ShareSocialNetwork shareSocialNetwork;
    @Inject Configuration config;
    @Inject Configuration configuration;
    /**
     * Ad frames built by loadBanners; they stay null unless every getAdView call succeeds, and
     * appendItem adds them only where an AD item names their position.
     */
    FrameLayout bannerM;
    FrameLayout bannerRDCHA;
    FrameLayout bannerRDCHAB;
    /**
     * Holds only the most recent VIDEO item's player, so with several videos only the last one is
     * played or paused.
     */
    private VideoPlayerCellView videoView = null;
    private int articleId;
    private int originId;
    /**
     * Set by onVisibleFragment and cleared by onHiddenFragment; appendItem and onResume use it to
     * decide whether to act right away.
     */
    private boolean isVisible = false;
    /**
     * Ensures one impression per visible period; cleared when the page is hidden or when a visible
     * page resumes.
     */
    private boolean isGfkSent = false;
    private boolean isOpinionContent = false;
    private Context articleContext;
    private Article article;
    /**
     * Set only after an impression is actually sent; onResume uses it to resend the same data.
     */
    private GfkData gfkData;

    private DfpAdsManager dfpAdsManager;

    /**
     * Registered during construction, because registerForActivityResult must be called before the
     * fragment is created; it stays null when Piano was not initialised at that moment.
     */
    private final ActivityResultLauncher<PianoIdClient.SignInContext> authResult = buildAuthResult();

    /**
     * The ids travel in the arguments Bundle, so they survive the fragment being recreated by the
     * FragmentManager.
     */
    public static ArticleFragment newInstance(int originId, int articleId) {
        ArticleFragment fragment = new ArticleFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_ARTICLE_ID, articleId);
        args.putInt(ARG_ORIGIN_ID, originId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Without arguments both ids keep their default of 0.
        if (getArguments() != null) {
            articleId = getArguments().getInt(ARG_ARTICLE_ID);
            originId = getArguments().getInt(ARG_ORIGIN_ID);
        }
        // A new ad manager per page, so each page loads its own banners.
        dfpAdsManager = new DfpAdsManager(getContext());
    }

    /**
     * The pager flags its current page through this call, so here it stands in for a "page shown"
     * or "page hidden" event.
     */
    @Override public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);

        if (menuVisible) {
            onVisibleFragment();
        } else {
            onHiddenFragment();
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_article, container, false);
        ButterKnife.bind(this, rootView);

        // Hidden until loadArticle finds a premium article.
        premiumEpigraph.setVisibility(View.GONE);

        articleContext = getContext();
        // Injection and binding happen only while attached to an activity; otherwise presenter
        // stays null and no article is requested.
        if (getActivity() != null) {
            ((Bootstrap) getActivity().getApplication()).getComponent().inject(this);

            presenter.setShareSocialNetwork(shareSocialNetwork);
            presenter.bind(this, new ContentId(articleId, originId));
        }

        return rootView;
    }

    /**
     * Builds three ad views for the section, wraps each in a margin frame and starts loading all
     * three. If any getAdView throws, the later assignments are skipped, so banners built earlier
     * in this call are dropped.
     */
    public void loadBanners(int sectionId) {
        Log.d("Article Ads", "Load ads for sectionId: " + sectionId);
        try {
            AdManagerAdView bannerM = dfpAdsManager.getAdView(sectionId, DfpAdsManager.Position.CPM_M.getValue(), DfpAdsManager.ScreenType.NEWS);
            AdManagerAdView bannerRDCHA = dfpAdsManager.getAdView(sectionId, DfpAdsManager.Position.CPM_R_DCHA.getValue(), DfpAdsManager.ScreenType.NEWS);
            AdManagerAdView bannerRDCHAB = dfpAdsManager.getAdView(sectionId, DfpAdsManager.Position.CPM_R_DCHAB.getValue(), DfpAdsManager.ScreenType.NEWS);

            this.bannerM = wrapBanner(bannerM);
            this.bannerRDCHA = wrapBanner(bannerRDCHA);
            this.bannerRDCHAB = wrapBanner(bannerRDCHAB);

            dfpAdsManager.loadAd(bannerM);
            dfpAdsManager.loadAd(bannerRDCHA);
            dfpAdsManager.loadAd(bannerRDCHAB);
        }
        catch (NotAvailableAdException e) {
            e.printStackTrace();
        }
    }

    /**
     * Banners are built before items are appended, because AD items only add a banner that already
     * exists.
     */
    @Override public void loadArticle(Article article) {
        setBackgroundColorIfPremiumArticle(article);

        this.article = article;
        loadBanners(article.getSectionId());

        // Opinion content is detected by comparing the article's origin id with the configured
        // opinion section id; it later makes appendItem skip IMAGE items.
        if (article.getOriginId() == configuration.getOpinionSectionId()) {
            isOpinionContent = true;
        }

        if (article.isPremium()) {
            premiumEpigraph.setVisibility(View.VISIBLE);
        }

        List<ArticleItem> items = article.getItems();
        // An empty list adds no views, so the progress bar stays visible.
        if (items.size() > 0) {
            for (ArticleItem articleItem : items) {
                appendItem(articleItem);
            }
        }
    }

    /**
     * gfkData is only set after a first impression. A resume of the visible page then counts as a
     * new impression, so the sent flag is cleared first.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (gfkData != null && isVisible) {
            isGfkSent = false;
            sendGfkImpression(gfkData);
        }
    }

    /**
     * Reads the GFK data from the loaded article; before loadArticle this does nothing and leaves
     * the sent flag unset, so a later call can still send.
     */
    private void sendGfkImpression() {
        if (article == null)
            return;

        GfkData gfk = article.getGfk();
        sendGfkImpression(gfk);
    }

    private void sendGfkImpression(GfkData gfk) {
        if (article == null)
            return;

        // The flag is set before sending, so calls on each appended item while visible send only
        // once.
        if (isGfkSent) return;

        isGfkSent = true;
        GfkManager.getInstance().sendImpression(getContext(), gfk);

        this.gfkData = gfk;
        String c2 = "C2 not Found";

        // A missing or non-string c2 parameter only changes the log text; the impression has
        // already been sent.
        try {
            c2 = (String) gfk.getParams().get("c2");
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d("GFK", "ArticleFragment - GKF SENT: " + c2);
    }

    public void setBackgroundColorIfPremiumArticle(Article article) {
        if (article.isPremium() && configuration.isPlus()) {
            int color = getResources().getColor(R.color.colorPremium);
            // Alpha 25 out of 255 gives roughly a 10% tint of colorPremium, applied only when the
            // article is premium and the app is a Plus build.
            int premiumBGColor = Color.argb(25, Color.red(color), Color.green(color), Color.blue(color));
            articleContentLayout.setBackgroundColor(premiumBGColor);
        }
    }

    public void appendItem(ArticleItem item) {
        // articleContext is cleared in onDestroyView, so items arriving after the view is gone are
        // dropped.
        if (articleContext == null) {
            return;
        }
        // The first appended item of any type hides the spinner; clean shows it again.
        progressBar.setVisibility(View.GONE);
        LinearLayout.LayoutParams lp =
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

        if (item.getType().equals(ArticleItem.Type.SUBSCRIPTION_BANNER)) {
            // The banner's mode is the inverse of the premiumByDefault setting.
            boolean isForSubscribers = !config.isPremiumByDefault();
            SubscriptionBannerCellView subscribeView = new SubscriptionBannerCellView(articleContext, isForSubscribers);
            subscribeView.setLayoutParams(lp);
            subscribeView.setOnButtonClickListener(this::navigateToLogin);
            articleContent.addView(subscribeView);
        } else if (item.getType().equals(ArticleItem.Type.VIDEO)) {
            // The item value is parsed as the video URI; playback itself starts in
            // onVisibleFragment.
            Uri videoUri = Uri.parse(item.getValue());
            videoView = new VideoPlayerCellView(articleContext);
            videoView.setLayoutParams(lp);
            articleContent.addView(videoView);
            videoView.loadVideo(videoUri);
        } else if (item.getType().equals(ArticleItem.Type.IMAGE) && !isOpinionContent()) {
            FullWidthImageCellView imageView = new FullWidthImageCellView(articleContext);
            imageView.setLayoutParams(lp);
            imageView.setImageUrl(item.getValue());
            articleContent.addView(imageView);
        } else if (item.getType().equals(ArticleItem.Type.TITLE)) {
            HeadlineCellView titleView = new HeadlineCellView(articleContext);
            titleView.setText(item.getValue());
            titleView.setLayoutParams(lp);
            titleView.isPremium(item.isPremiumArticle());

            articleContent.addView(titleView);
        } else if (item.getType().equals(ArticleItem.Type.BODY_PARAGRAPH)) {
            BodyParagraphCellView paragraphView = new BodyParagraphCellView(articleContext);
            paragraphView.setText(item.getValue());
            paragraphView.setLayoutParams(lp);
            articleContent.addView(paragraphView);
        } else if (item.getType().equals(ArticleItem.Type.KICKER)) {
            KickerSimpleCellView kickerView = new KickerSimpleCellView(articleContext);
            kickerView.setText(item.getValue());
            kickerView.setLayoutParams(lp);
            articleContent.addView(kickerView);
        } else if (item.getType().equals(ArticleItem.Type.BYLINE)) {
            BylineCellView bylineView = new BylineCellView(articleContext);
            bylineView.setText(item.getValue());
            bylineView.setLayoutParams(lp);
            articleContent.addView(bylineView);
        } else if (item.getType().equals(ArticleItem.Type.VIDEO_LIGA)) {
            LaLigaVideoCellView ligaView = new LaLigaVideoCellView(articleContext);
            ligaView.setUrl(item.getValue());
            ligaView.setLayoutParams(lp);
            articleContent.addView(ligaView);
        } else if (item.getType().equals(ArticleItem.Type.SUBTITLE)) {
            SubheadCellView subheadView = new SubheadCellView(articleContext);
            subheadView.setText(item.getValue());
            subheadView.setLayoutParams(lp);
            articleContent.addView(subheadView);
        } else if (item.getType().equals(ArticleItem.Type.AD)) {
            Log.d(TAG, "Load Banner: " + item.getValue() + " " + articleId);

            // Matching ignores case, and each of the three positions is checked on its own; a
            // value that matches none adds nothing.
            if (item.getValue().toUpperCase().equals(DfpAdsManager.Position.CPM_M.getValue().toUpperCase())) {
                if (bannerM != null) {
                    articleContent.addView(bannerM);
                }
            }

            if (item.getValue().toUpperCase().equals(DfpAdsManager.Position.CPM_R_DCHA.getValue().toUpperCase())) {
                if (bannerRDCHA != null) {
                    articleContent.addView(bannerRDCHA);
                }
            }

            if (item.getValue().toUpperCase().equals(DfpAdsManager.Position.CPM_R_DCHAB.getValue().toUpperCase())) {
                if (bannerRDCHAB != null) {
                    articleContent.addView(bannerRDCHAB);
                }
            }
        } else {
            Log.e(TAG, "Not implemented cell view: " + item.getType());
        }

        // Force the call to any initially needed method
        if (isVisible) {
            // Needed because items can arrive after the page became visible: the GFK send waits
            // for article, and the video needs videoView to exist.
            onVisibleFragment();
        }
    }

    private void navigateToLogin() {
        // Null when Piano was not initialised at construction, in which case the button click does
        // nothing.
        if (authResult != null) {
            authResult.launch(PianoId.signIn());
        }
    }

    private ActivityResultLauncher<PianoIdClient.SignInContext> buildAuthResult() {
        if (!PianoManager.getInstance().isInit()) {
            return null;
        }

        // The callback receives either a success result with a token or a failure result; only a
        // non-null token that needs no email confirmation reaches the presenter.
        return registerForActivityResult(new PianoIdAuthResultContract(), result -> {
            Log.d("Piano", "Piano ActivityResultLauncher");
            if (result == null) {
                Log.d("Piano", "Piano response is null");
            } else if (result.isSuccess()) {
                Log.d("Piano", "Piano response susccess");
                PianoIdAuthSuccessResult successResult = (PianoIdAuthSuccessResult) result;

                if (successResult.getToken() != null) {
                    Log.d("Piano", "Piano Token " + successResult.getToken().accessToken);
                    successResult.isNewUser();

                    PianoIdToken token = successResult.getToken();
                    if (token != null && !token.emailConfirmationRequired) {
                        presenter.loggedWithPiano(token.accessToken, token.refreshToken);
                    }
                } else {
                    Log.d("Piano", "Piano Token null ");
                }
            } else {
                PianoIdAuthFailureResult failureResult = (PianoIdAuthFailureResult) result;
                Log.d("Piano", "Piano response error " + failureResult.getException().getLocalizedMessage());
                failureResult.getException();
            }
        });
    }

    private boolean isOpinionContent() {
        return isOpinionContent;
    }

    private FrameLayout wrapBanner(AdManagerAdView adView) {
        LinearLayout.LayoutParams adLp =
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

        // Layout params margins are in pixels, so the 60 px gap above and below each banner varies
        // in apparent size with screen density.
        adLp.bottomMargin = 60;
        adLp.topMargin = 60;

        Log.d(TAG, String.format("Add Banner: %s %s", adView.getTag(DfpAdsManager.KEY_POSITION), articleId));

        FrameLayout frame = new FrameLayout(articleContext);
        frame.setLayoutParams(adLp);
        frame.addView(adView);

        return frame;
    }

    // When fragment is visible to user ------------------------------------------------------------
    public void onVisibleFragment() {
        // Reached again for each item appended while visible, which is why the GFK send guards
        // itself with isGfkSent.
        isVisible = true;
        printLazyLoadInfo();

        // Send GFK data if applies
        sendGfkImpression();

        // Play video
        if (videoView != null) {
            videoView.play();
            printPlayVideoInfo();
        }
    }

    private void printLazyLoadInfo() {
        if (getArguments() != null) {
            Log.d(TAG, "Lazy load for: " + getArguments().getInt(ARG_ARTICLE_ID));
        }
        else {
            Log.d(TAG, "Lazy load for: unknown article id");
        }
    }

    private void printPlayVideoInfo() {
        if (getArguments() != null) {
            Log.d(TAG, "Play Video: " + getArguments().getInt(ARG_ARTICLE_ID));
        }
        else {
            Log.d(TAG, "Play Video: unknown article id");
        }
    }

    private void onHiddenFragment() {
        isVisible = false;
        // Clearing the flag lets the next time the page is shown count as a new impression.
        isGfkSent = false;

        // Stop video
        if (videoView != null) {
            videoView.pauseVideo();
        }
    }

    @Override public void onDestroyView() {
        // Unbinding first keeps the presenter from calling into the view after it is destroyed.
        presenter.unbind();
        articleContext = null;
        super.onDestroyView();
    }

    // ArticleFragmentScreen -----------------------------------------------------------------------
    @Override public void clean() {
        // Resets the page to its loading state; views are removed but the banner fields and
        // videoView keep their old values.
        progressBar.setVisibility(View.VISIBLE);
        articleContent.removeAllViews();
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_article_fragment, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // Sharing waits until an article has loaded; before that the menu item does nothing.
        if (item.getItemId() == R.id.action_share_content) {
            if (article != null) {
                presenter.shareArticle(article);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override public void shareArticle(Intent intent) {
        // Starts the share intent only while the fragment is still attached to an activity.
        if (getActivity() != null && !isDetached()) {
            getActivity().startActivity(intent);
        }
    }
}
