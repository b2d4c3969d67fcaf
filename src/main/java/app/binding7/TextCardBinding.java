/*
 * Gives typed access to the views of the text_card layout: a StateTextView, two ImageViews and a
 * label under a FrameLayout root. inflate creates the layout without attaching it, optionally adds
 * it to parent, and hands the root to bind. bind looks up all four children by id in a fixed order
 * and returns a binding only when each is found. Otherwise it throws a NullPointerException that
 * names the first missing id.
 */
package app.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrovan.core.uikit.view.stateview.StateTextView;
import app.family.Ids;
import app.res.primary.LayoutIds;

public final class TextCardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final StateTextView stateText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView labelText;

  public TextCardBinding(@NonNull FrameLayout rootView, @NonNull StateTextView stateText,
      @NonNull ImageView iconImage, @NonNull ImageView badgeImage, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.stateText = stateText;
    this.iconImage = iconImage;
    this.badgeImage = badgeImage;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the card's own FrameLayout, not parent.
    // addView then needs parent to be non-null.
    View root = inflater.inflate(LayoutIds.text_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextCardBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error below.
    int id;
    missingId: {
      // Lookup order decides the reported id. With state_text present and both icon_image and
      // badge_image absent, the block is left at icon_image and the message names it.
      id = Ids.state_text;
      StateTextView stateText = ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      id = Ids.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = Ids.badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = Ids.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // Requires a FrameLayout root; any other root type throws ClassCastException.
      return new TextCardBinding((FrameLayout) rootView, stateText, iconImage, badgeImage,
          labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
