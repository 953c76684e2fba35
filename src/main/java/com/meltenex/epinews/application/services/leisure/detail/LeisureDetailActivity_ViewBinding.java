/*
 * Connects the views of a LeisureDetailActivity to its fields by id, wires the fab's taps to
 * onFabClick, and undoes all of this in unbind. Each view is looked up in a source view, which by
 * default is the window's decor view. A missing view, or a view of the wrong type, makes the
 * lookup throw. The fab view is kept in view7f0a0132 so that unbind can remove its click listener.
 */
package com.meltenex.epinews.application.services.leisure.detail;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.epinews.R;
import com.meltenex.uicomponents.cell.BodyParagraphCellView;
import com.meltenex.uicomponents.cell.HeadlineCellView;
import com.meltenex.uicomponents.cell.KickerSimpleCellView;
import com.meltenex.uicomponents.cell.SubHeaderCellView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class LeisureDetailActivity_ViewBinding implements Unbinder {
  private LeisureDetailActivity target;

  private View view7f0a0132;

  public LeisureDetailActivity_ViewBinding(LeisureDetailActivity target) {
    // With only an activity given, the whole window's decor view is the search root, so any view
    // in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public LeisureDetailActivity_ViewBinding(final LeisureDetailActivity target, View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.errorMessage = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'errorMessage'", TextView.class);
    target.mapsButton = Utils.findRequiredView(source, R.id.maps_button, "field 'mapsButton'");
    target.titleCell = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleCell'", HeadlineCellView.class);
    target.placeName = Utils.findRequiredViewAsType(source, R.id.place_name, "field 'placeName'", KickerSimpleCellView.class);
    target.addressCell = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressCell'", KickerSimpleCellView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", KickerSimpleCellView.class);
    target.descriptionCell = Utils.findRequiredViewAsType(source, R.id.description, "field 'descriptionCell'", BodyParagraphCellView.class);
    target.distanceCell = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distanceCell'", SubHeaderCellView.class);
    // The fab is looked up once and used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onFabClick'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    view7f0a0132 = view;
    // DebouncingOnClickListener drops taps that come too close together, so a quick double tap
    // calls onFabClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFabClick();
      }
    });
  }

  @Override
  public void unbind() {
    LeisureDetailActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.errorMessage = null;
    target.mapsButton = null;
    target.titleCell = null;
    target.placeName = null;
    target.addressCell = null;
    target.price = null;
    target.descriptionCell = null;
    target.distanceCell = null;
    target.fab = null;

    // Removing the listener drops the anonymous listener, which holds the activity through target.
    view7f0a0132.setOnClickListener(null);
    view7f0a0132 = null;
  }
}
