/*
 * Wraps the item_buttons layout as a plain view binding: inflate builds the view tree and
 * optionally attaches it, and bind looks up the two buttons and the title by id under the root.
 * Lookup stops at the first absent view, and its resource name is reported in a
 * NullPointerException.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

/**
 * View holder built by direct id lookups rather than data binding; getRoot() returns the root.
 */
public final class ItemButtonsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button startButton;

  @NonNull
  public final Button endButton;

  @NonNull
  public final TextView titleText;

  public ItemButtonsBinding(@NonNull ConstraintLayout rootView, @NonNull Button startButton,
      @NonNull Button endButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.startButton = startButton;
    this.endButton = endButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens separately below, and a true
    // attachToParent with a null parent throws on addView.
    View root = inflater.inflate(LayoutIds.item_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemButtonsBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first view not found;
    // for example, with end_button absent, startButton is found and the message names end_button.
    missingId: {
      id = ViewIds.start_button;
      Button startButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = ViewIds.end_button;
      Button endButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (endButton == null) {
        break missingId;
      }

      id = ViewIds.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemButtonsBinding((ConstraintLayout) rootView, startButton, endButton, titleText);
    }
    // Reached only through a break, since a full lookup returns above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
