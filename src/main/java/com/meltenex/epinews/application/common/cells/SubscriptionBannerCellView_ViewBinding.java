/*
 * Wires the annotated fields of SubscriptionBannerCellView to views found in a source view, routes
 * button clicks to its handler, and undoes that wiring on unbind. The one-argument constructor
 * uses the cell itself as the source.
 */
package com.meltenex.epinews.application.common.cells;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.epinews.R;

public class SubscriptionBannerCellView_ViewBinding implements Unbinder {
  private SubscriptionBannerCellView target;

  /**
   * Kept so that unbind can detach the click listener from the same button it was set on.
   */
  private View view7f0a02b6;

  public SubscriptionBannerCellView_ViewBinding(SubscriptionBannerCellView target) {
    this(target, target);
  }

  public SubscriptionBannerCellView_ViewBinding(final SubscriptionBannerCellView target,
      View source) {
    this.target = target;

    View view;
    target.subtitleLabel = Utils.findRequiredViewAsType(source, R.id.subscription_banner_subtitle, "field 'subtitleLabel'", TextView.class);
    // Required lookups fail with the given description when no view with that id exists in the
    // source.
    view = Utils.findRequiredView(source, R.id.subscription_banner_login_button, "field 'bannerLoginButton' and method 'onSubscriptionBannerLoginButton'");
    target.bannerLoginButton = Utils.castView(view, R.id.subscription_banner_login_button, "field 'bannerLoginButton'", Button.class);
    view7f0a02b6 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a rapid double tap
    // runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubscriptionBannerLoginButton();
      }
    });
    target.bannerHeader = Utils.findRequiredViewAsType(source, R.id.subscription_banner_header, "field 'bannerHeader'", TextView.class);
    target.titleLabel = Utils.findRequiredViewAsType(source, R.id.subscription_banner_title, "field 'titleLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    SubscriptionBannerCellView target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subtitleLabel = null;
    target.bannerLoginButton = null;
    target.bannerHeader = null;
    target.titleLabel = null;

    view7f0a02b6.setOnClickListener(null);
    view7f0a02b6 = null;
  }
}
