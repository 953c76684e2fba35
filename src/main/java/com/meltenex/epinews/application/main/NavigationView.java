/*
 * Drawer panel that inflates its own content into itself, binds its child views with ButterKnife
 * and lists drawer items in a RecyclerView. The adapter is given a BehaviorSubject, and
 * getItemClickListener hands callers that same subject, so item clicks reach subscribers without a
 * separate listener. Taps on the header button, contact label and the two privacy views are
 * forwarded to listener interfaces the host sets. Groups of items are added through appendItems,
 * which delegates to the adapter.
 */
package com.meltenex.epinews.application.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltenex.epinews.R;

import io.reactivex.subjects.BehaviorSubject;

public class NavigationView extends ConstraintLayout {

    public static final int LAYOUT_ID = R.layout.drawer_menu;

    @BindView(R.id.header_drawer)
    View headerView;

    @BindView(R.id.recycler_drawer)
    RecyclerView recyclerView;

    @BindView(R.id.menu_user_status_btn)
    TextView userStatusButton;

    @BindView(R.id.privacy_policy)
    TextView privacyPolicyView;

    private NavigationViewAdapter adapter;

    /**
     * Created in the constructor before init, so it already exists when the adapter is built; as a
     * BehaviorSubject it gives each new subscriber the latest item emitted.
     */
    private BehaviorSubject<DrawerItem> itemClickListener;

    private OnUserButtonClickListener onUserButtonClickListener;
    private OnPrivacyClickListener onPrivacyClickListener;
    private OnPrivacyPolicyClickListener onPrivacyPolicyClickListener;
    private OnContactUrlClickListener onContactUrlClickListener;

    public NavigationView(Context context) {
        this(context, null);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemClickListener = BehaviorSubject.create();
        init(context);
    }

    private void init(Context context) {
        // attachToRoot true adds the layout's children directly to this view, and ButterKnife.bind
        // must follow so the annotated fields can find them.
        LayoutInflater.from(context).inflate(LAYOUT_ID, this, true);
        ButterKnife.bind(this);
    }

    public BehaviorSubject<DrawerItem> getItemClickListener() {
        return itemClickListener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The adapter is created only here, which Android calls when this view itself is inflated
        // from XML; appendItems needs it to exist.
        setupRecyclerView();
    }

    public void setOnUserButtonClickListener(OnUserButtonClickListener listener) {
        this.onUserButtonClickListener = listener;
    }


    private void setupRecyclerView() {
        adapter = new NavigationViewAdapter(itemClickListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Tells RecyclerView that changes to its items do not change the size of the list view
        // itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    public void setHeaderText(String text) {
        userStatusButton.setText(text);
    }

    public void appendItems(DrawerItemsGroup group) {
        // Each call adds one group; earlier groups are kept by the adapter rather than replaced
        // here.
        adapter.appendItems(group);
    }

    /**
     * Takes a color value rather than a resource id.
     */
    public void setHeaderBackgroundColor(int color) {
        headerView.setBackgroundColor(color);
    }

    public void setPrivacyPolicyTitle(String title) {
        this.privacyPolicyView.setText(title);
    }

    public void setOnPrivacyClickListener(OnPrivacyClickListener onPrivacyClickListener) {
        this.onPrivacyClickListener = onPrivacyClickListener;
    }

    public void setOnPrivacyPolicyClickListener(OnPrivacyPolicyClickListener listener) {
        this.onPrivacyPolicyClickListener = listener;
    }

    public void setOnContactUrlClickListener(OnContactUrlClickListener listener) {
        this.onContactUrlClickListener = listener;
    }

    @OnClick(R.id.menu_user_status_btn)
    void onUserButtonClick() {
        // Unlike the privacy handlers there is no null check, so setOnUserButtonClickListener must
        // be called before the button can be tapped.
        onUserButtonClickListener.onHeaderClick();
    }

    @OnClick(R.id.contact_label)
    void onContactButtonClick() {
        // Like the user button, this expects setOnContactUrlClickListener to have been called
        // first.
        onContactUrlClickListener.onContactUrlClick();
    }

    @OnClick(R.id.privacy_title)
    void onPrivacyButtonClick() {
        // A tap with no listener set is ignored.
        if (onPrivacyClickListener == null) return;

        onPrivacyClickListener.onPrivacyClick();
    }

    @OnClick(R.id.privacy_policy)
    void onPrivacyPolicyClick() {
        if (onPrivacyPolicyClickListener == null) return;

        onPrivacyPolicyClickListener.onPrivacyPolicyClick();
    }

    void hideLoginButton() {
        // GONE removes the button from layout, so it takes no space, rather than just hiding it.
        this.userStatusButton.setVisibility(View.GONE);
    }


    interface OnPrivacyPolicyClickListener {
        void onPrivacyPolicyClick();
    }

    interface OnContactUrlClickListener {
        void onContactUrlClick();
    }

    interface OnUserButtonClickListener {
        void onHeaderClick();
    }

    interface OnPrivacyClickListener {
        void onPrivacyClick();
    }

}
