/*
 * Wraps a layout with a RelativeLayout root and four required child views. inflate builds the tree
 * and passes it to bind, which looks up each child by id in a fixed order and stops at the first
 * one that is absent. That absent id is then turned into its resource name for the exception, so a
 * layout that lacks a view fails on the first missing one rather than later with a null field.
 */
package app.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrovan.core.uikit.view.stateview.StateRelativeLayout;

import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

public final class RelativeStateBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final StateRelativeLayout stateLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  public RelativeStateBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull StateRelativeLayout stateLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.stateLayout = stateLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelativeStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the view can be added explicitly; attachToParent true with a
    // null parent makes addView throw.
    View root = inflater.inflate(LayoutIds.relativeState, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelativeStateBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves the block with id still holding the lookup that failed; only a full match
    // returns from inside it.
    missingId: {
      // id is set before each lookup so the error path can name exactly the view that was not
      // found.
      id = ViewIds.relativeImageView;
      // findChildViewById searches the children of rootView, so a view carrying this id on the
      // root itself is not matched.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.relativeStateLayout;
      StateRelativeLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = ViewIds.relativeTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.relativeSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new RelativeStateBinding((RelativeLayout) rootView, imageView, stateLayout, titleText,
          subtitleText);
    }
    // If the title lookup fails, for example, id still equals ViewIds.relativeTitleText and the
    // message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
