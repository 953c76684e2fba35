package com.meltenex.epinews.application.services;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltenex.epinews.R;

/**
 * Binds a services row's icon and title; unbind releases them.
 */
public class ServicesAdapter$ServiceItemViewHolder_ViewBinding implements Unbinder {
  private ServicesAdapter.ServiceItemViewHolder target;

  public ServicesAdapter$ServiceItemViewHolder_ViewBinding(ServicesAdapter.ServiceItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has another type; the text names the field.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.service_item_image, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.service_item_title, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    ServicesAdapter.ServiceItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView = null;
  }
}
