/*
 * Wraps an already inflated panel view, whose root is a LinearLayout, in typed references to its
 * divider, header, list, title and empty text. Only bind is offered, so callers inflate the layout
 * themselves. bind looks up the five views in order and throws naming the first one missing;
 * otherwise it returns a holder that only stores them.
 */
package app.mine.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.primary.ViewIds;

public final class RecyclerPanelBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final View dividerView;

  public final ConstraintLayout headerLayout;

  public final RecyclerView recyclerView;

  public final TextView titleText;

  public final TextView emptyText;

  public RecyclerPanelBinding(LinearLayout rootView, View dividerView,
      ConstraintLayout headerLayout, RecyclerView recyclerView,
      TextView titleText, TextView emptyText) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.headerLayout = headerLayout;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.emptyText = emptyText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RecyclerPanelBinding bind(View rootView) {
    // Each lookup stores its id first so the failure message can name the missing view.
    int id;
    // Leaving the block by break skips construction, so the exception below reports the id
    // assigned just before the failed lookup, for example ViewIds.panelTitleText when the title is
    // absent.
    missingId: {
      id = ViewIds.panelDivider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ViewIds.panelHeaderLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ViewIds.panelRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.panelTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.panelEmptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so a view with another root type fails here even after all
      // five lookups succeed.
      return new RecyclerPanelBinding((LinearLayout) rootView, dividerView, headerLayout,
          recyclerView, titleText, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
