/*
 * Builds a banner that invites the reader either to subscribe or to register, inserts the app name
 * into its texts and forwards button taps to an optional listener. The mode is fixed at
 * construction: only the constructor taking a boolean can select subscription, while the two XML
 * constructors leave the flag false and show the register texts. initView inflates the layout,
 * binds the annotated views, then picks four string resources and fills the labels.
 */
package com.meltenex.epinews.application.common.cells;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltenex.epinews.R;

public class SubscriptionBannerCellView extends FrameLayout {

    /**
     * The boolean constructor assigns this before initView runs, so the choice of texts reflects
     * it; with the other constructors it stays false.
     */
    private boolean isSubscriptionNeeded;

    @BindView(R.id.subscription_banner_subtitle)
    TextView subtitleLabel;

    @BindView(R.id.subscription_banner_login_button)
    Button bannerLoginButton;

    @BindView(R.id.subscription_banner_header)
    TextView bannerHeader;

    @BindView(R.id.subscription_banner_title)
    TextView titleLabel;

    private OnButtonClickListener onButtonClickListener = null;

    public interface OnButtonClickListener {
        void onClick();
    }

    public SubscriptionBannerCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SubscriptionBannerCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public SubscriptionBannerCellView(Context context, boolean isSubscriptionNeeded) {
        super(context);
        this.isSubscriptionNeeded = isSubscriptionNeeded;
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.cell_subscription_banner, this, true);
        // Binding must follow the inflate call, because the annotated views are children of the
        // layout that was just inflated.
        ButterKnife.bind(this);
        String appName = getContext().getResources().getString(R.string.app_name);
        int subscriptionSubtitleResId, subscriptionTitleResId, subscriptionButtonResId, subscriptionBannerTitleResId;
        if (isSubscriptionNeeded) {
            subscriptionSubtitleResId = R.string.subscribe_subtitle;
            subscriptionTitleResId = R.string.subscribe_title;
            subscriptionButtonResId = R.string.subscribe_banner_button;
            subscriptionBannerTitleResId = R.string.subscribe_banner_title;

        } else {
            subscriptionSubtitleResId = R.string.register_subtitle;
            subscriptionTitleResId = R.string.register_title;
            subscriptionButtonResId = R.string.register_banner_button;
            subscriptionBannerTitleResId = R.string.register_banner_title;
        }
        // replace swaps every literal %s rather than formatting, so a text such as "Read %s daily"
        // with app name N becomes "Read N daily", and a text without %s is kept unchanged.
        String subtitle = getContext().getResources().getString(subscriptionSubtitleResId).replace("%s", appName);
        String title = getContext().getResources().getString(subscriptionTitleResId).replace("%s", appName);
        String bannerTitle = getContext().getResources().getString(subscriptionBannerTitleResId).replace("%s", appName);
        String buttonLabel = getContext().getResources().getString(subscriptionButtonResId).replace("%s", appName);
        subtitleLabel.setText(subtitle);
        bannerLoginButton.setText(buttonLabel);
        bannerHeader.setText(bannerTitle );
        titleLabel.setText(title);
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    @OnClick(R.id.subscription_banner_login_button)
    void onSubscriptionBannerLoginButton() {
        // Taps before a listener is set, or after it is set to null, are ignored.
        if (onButtonClickListener != null) {
            onButtonClickListener.onClick();
        }
    }
}
