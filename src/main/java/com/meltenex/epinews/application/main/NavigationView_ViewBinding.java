/*
 * Connects NavigationView's annotated fields and click methods to views found in a source view,
 * and undoes that on unbind. Each clickable view is kept in its own field so unbind can clear its
 * listener later. Clicks go through DebouncingOnClickListener, which drops rapid repeat taps
 * before calling the target's handler. unbind may run only once; a second call throws.
 */
package com.meltenex.epinews.application.main;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.epinews.R;

public class NavigationView_ViewBinding implements Unbinder {
    private NavigationView target;

    private View view7f0a01b8;

    private View view7f0a0222;

    private View view7f0a00c5;

    private View view7f0a0223;

    public NavigationView_ViewBinding(NavigationView target) {
        // The view itself is the source searched, matching how NavigationView inflates its layout
        // into itself.
        this(target, target);
    }

    public NavigationView_ViewBinding(final NavigationView target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, quoting the description, if the id is absent, so a layout
        // missing any of these ids fails at bind time.
        target.headerView = Utils.findRequiredView(source, R.id.header_drawer, "field 'headerView'");
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_drawer, "field 'recyclerView'", RecyclerView.class);
        // This view both fills a field and gets a click handler, so it is cast for the field and
        // also kept for unbinding.
        view = Utils.findRequiredView(source, R.id.menu_user_status_btn, "field 'userStatusButton' and method 'onUserButtonClick'");
        target.userStatusButton = Utils.castView(view, R.id.menu_user_status_btn, "field 'userStatusButton'", TextView.class);
        view7f0a01b8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.privacy_policy, "field 'privacyPolicyView' and method 'onPrivacyPolicyClick'");
        target.privacyPolicyView = Utils.castView(view, R.id.privacy_policy, "field 'privacyPolicyView'", TextView.class);
        view7f0a0222 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPrivacyPolicyClick();
            }
        });
        // contact_label and privacy_title have only a click method and no field, so just the view
        // is kept, for removing its listener later.
        view = Utils.findRequiredView(source, R.id.contact_label, "method 'onContactButtonClick'");
        view7f0a00c5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onContactButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.privacy_title, "method 'onPrivacyButtonClick'");
        view7f0a0223 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPrivacyButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
        NavigationView target = this.target;
        // Clearing target first makes any second unbind fail fast with this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerView = null;
        target.recyclerView = null;
        target.userStatusButton = null;
        target.privacyPolicyView = null;

        // Listeners are removed before the references are dropped, so these views no longer call
        // into the target after unbinding.
        view7f0a01b8.setOnClickListener(null);
        view7f0a01b8 = null;
        view7f0a0222.setOnClickListener(null);
        view7f0a0222 = null;
        view7f0a00c5.setOnClickListener(null);
        view7f0a00c5 = null;
        view7f0a0223.setOnClickListener(null);
        view7f0a0223 = null;
    }
}
