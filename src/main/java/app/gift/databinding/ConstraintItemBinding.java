/*
 * Wraps an inflated list-item layout in typed references to its ConstraintLayout root, two images,
 * a title text and a separator view. inflate builds the view tree from MenuIds.constraintItem and
 * passes it to bind. bind looks up each required child by id and returns a binding holding all of
 * them, or throws an exception naming the first id it could not find.
 */
package app.gift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.design.MenuIds;
import app.design.WidgetIds;

public final class ConstraintItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView firstImage;

  public final TextView titleText;

  public final View separatorView;

  public final ImageView secondImage;

  public ConstraintItemBinding(ConstraintLayout rootView, ImageView firstImage, TextView titleText,
      View separatorView, ImageView secondImage) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.titleText = titleText;
    this.separatorView = separatorView;
    this.secondImage = secondImage;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ConstraintItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false and then calling addView makes inflate return the item's
    // own root rather than the parent, so bind receives the right view; when attachToParent is
    // true, parent must not be null or addView throws.
    View root = inflater.inflate(MenuIds.constraintItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ConstraintItemBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The lookups run in a fixed order (firstImage, titleText, separatorView, secondImage), and id
    // is overwritten before each one, so after a break it holds exactly the id that failed. For
    // example, if only the title is absent, id equals WidgetIds.itemTitleText and the message
    // names that resource.
    missingId: {
      id = WidgetIds.itemFirstImage;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = WidgetIds.itemTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = WidgetIds.itemSeparatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = WidgetIds.itemSecondImage;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException even when every child was found.
      return new ConstraintItemBinding((ConstraintLayout) rootView, firstImage, titleText,
          separatorView, secondImage);
    }
    // This is reached only through a break; getResourceName turns the numeric id into its resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
