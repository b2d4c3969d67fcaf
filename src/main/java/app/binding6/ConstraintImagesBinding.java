/*
 * Wraps an inflated layout whose root is a ConstraintLayout and holds direct references to its
 * three image views and two text views. Callers either use inflate, which creates the root and
 * hands it to bind, or pass an existing root to bind themselves. bind resolves every child by id,
 * stops at the first one that is absent and builds the instance only when all five are found.
 */
package app.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import liveroom.CoreIds;
import liveroom.CoreLayouts;

public final class ConstraintImagesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final TextView textTwo;

  /**
   * The fifth argument, named imageTwo2, is stored in imageThree, and bind fills it from the view
   * with id CoreIds.imageThree.
   */
  public ConstraintImagesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageOne,
      @NonNull ImageView imageTwo, @NonNull TextView textOne, @NonNull ImageView imageTwo2,
      @NonNull TextView textTwo) {
    this.rootView = rootView;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.textOne = textOne;
    this.imageThree = imageTwo2;
    this.textTwo = textTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root layout params from parent
    // without adding it. When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(CoreLayouts.constraintImages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintImagesBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed. For
    // example, with imageOne and imageTwo found but textOne absent, the message names
    // CoreIds.textOne.
    missingId: {
      id = CoreIds.imageOne;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = CoreIds.imageTwo;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = CoreIds.textOne;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = CoreIds.imageThree;
      ImageView imageTwo2 = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo2 == null) {
        break missingId;
      }

      id = CoreIds.textTwo;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      // The root cast runs only after every lookup succeeds, so a root of another class throws
      // ClassCastException here rather than the missing-id error.
      return new ConstraintImagesBinding((ConstraintLayout) rootView, imageOne, imageTwo, textOne,
          imageTwo2, textTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
