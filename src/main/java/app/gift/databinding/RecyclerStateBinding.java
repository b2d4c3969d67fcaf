/*
 * Wraps an inflated list-with-state layout in typed references to its StateConstraintLayout root,
 * a title text, a RecyclerView, an icon image and an empty-state text. inflate builds the tree
 * from MenuIds.recyclerState and passes it to bind. bind finds each child by id and either returns
 * a full binding or throws an exception naming the first id that is absent.
 */
package app.gift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;

import app.design.MenuIds;
import app.design.WidgetIds;

public final class RecyclerStateBinding implements ViewBinding {
  public final StateConstraintLayout rootView;

  public final TextView titleText;

  public final RecyclerView listRecycler;

  public final ImageView iconImage;

  public final TextView emptyText;

  public RecyclerStateBinding(StateConstraintLayout rootView, TextView titleText,
      RecyclerView listRecycler, ImageView iconImage, TextView emptyText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.listRecycler = listRecycler;
    this.iconImage = iconImage;
    this.emptyText = emptyText;
  }

  @Override
  public StateConstraintLayout getRoot() {
    return rootView;
  }

  public static RecyclerStateBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false and then calling addView makes inflate return this
    // layout's root for bind; attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(MenuIds.recyclerState, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecyclerStateBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The checks run in the order titleText, listRecycler, iconImage, emptyText, and id is set
    // before each one. For example, if only emptyText is absent, id ends as
    // WidgetIds.stateEmptyText, and that name appears in the exception.
    missingId: {
      id = WidgetIds.stateTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = WidgetIds.stateListRecycler;
      RecyclerView listRecycler = ViewBindings.findChildViewById(rootView, id);
      if (listRecycler == null) {
        break missingId;
      }

      id = WidgetIds.stateIconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = WidgetIds.stateEmptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The cast requires the root to be a StateConstraintLayout; any other root type throws
      // ClassCastException here after all children were found.
      return new RecyclerStateBinding((StateConstraintLayout) rootView, titleText, listRecycler,
          iconImage, emptyText);
    }
    // This is reached only after a break, with id holding the failing lookup; the id is turned
    // into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
