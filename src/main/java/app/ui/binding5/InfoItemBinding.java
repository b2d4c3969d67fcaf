/*
 * Gives typed access to the five children of a LinearLayout-rooted item layout: two image views
 * and three text views. inflate creates the tree from the info_item layout without attaching it,
 * attaches it only on request and then delegates to bind. bind checks the children one by one and
 * stops at the first one missing, so any binding it returns has all five fields set.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InfoItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final TextView textA;

  @NonNull
  public final TextView textB;

  @NonNull
  public final TextView textC;

  /**
   * Arguments are stored as given; bind is the path that ensures none of them is null.
   */
  public InfoItemBinding(@NonNull LinearLayout root, @NonNull ImageView icon1,
      @NonNull ImageView icon2, @NonNull TextView textA, @NonNull TextView textB,
      @NonNull TextView textC) {
    this.root = root;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.textA = textA;
    this.textB = textB;
    this.textC = textC;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static InfoItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps the parent's layout params on the
    // inflated root while leaving attachment optional.
    View root = inflater.inflate(app.live.stage.LayoutIds.info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing ID is reported.
    int id;
    missingId: {
      id = app.live.stage.ViewIds.info_item_icon1;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = app.live.stage.ViewIds.info_item_icon2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = app.live.stage.ViewIds.info_item_text_a;
      TextView textA = ViewBindings.findChildViewById(rootView, id);
      if (textA == null) {
        break missingId;
      }

      id = app.live.stage.ViewIds.info_item_text_b;
      TextView textB = ViewBindings.findChildViewById(rootView, id);
      if (textB == null) {
        break missingId;
      }

      id = app.live.stage.ViewIds.info_item_text_c;
      TextView textC = ViewBindings.findChildViewById(rootView, id);
      if (textC == null) {
        break missingId;
      }

      // Two ImageViews and three TextViews share types, so the argument order here must match the
      // constructor, or views are swapped with no compile error.
      return new InfoItemBinding((LinearLayout) rootView, icon1, icon2, textA, textB, textC);
    }
    // For example, if icon1 and icon2 resolve but text_a does not, id is info_item_text_a when the
    // block exits, and getResourceName turns it into the full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
