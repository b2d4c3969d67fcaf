/*
 * Binds the card-item layout, whose root is a CardView holding a button, two images, two spaces
 * and two texts. Both inflate overloads build the layout detached and hand it to bind. bind
 * resolves the seven children by id in a fixed order. The result holds direct references to the
 * views, and getRoot returns the card.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

public final class CardItemBinding implements ViewBinding {
  public final CardView rootView;

  public final Button actionButton;

  public final ImageView iconImage;

  public final ImageView badgeImage;

  public final Space spacerStart;

  public final Space spacerEnd;

  public final TextView titleText;

  public final TextView subtitleText;

  public CardItemBinding(final CardView rootView, final Button actionButton,
      final ImageView iconImage, final ImageView badgeImage,
      final Space spacerStart, final Space spacerEnd,
      final TextView titleText, final TextView subtitleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.iconImage = iconImage;
    this.badgeImage = badgeImage;
    this.spacerStart = spacerStart;
    this.spacerEnd = spacerEnd;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static CardItemBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflater cannot apply the root element's layout_* attributes, and
    // nothing is attached; the caller adds getRoot() where needed.
    return inflate(inflater, null, false);
  }

  public static CardItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the return value is the card itself; when attachToParent is set, the
    // card is added afterwards, still with params generated from the parent.
    View root = inflater.inflate(LayoutIds.cardItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CardItemBinding bind(View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block and is reported below.
    int id;
    // On a break, id holds the failing lookup's id: if only subtitleText is missing, the six
    // earlier views are found and discarded and the message names the subtitle id.
    missingId: {
      id = ViewIds.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.badgeImage;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = ViewIds.spacerStart;
      Space spacerStart = ViewBindings.findChildViewById(rootView, id);
      if (spacerStart == null) {
        break missingId;
      }

      id = ViewIds.spacerEnd;
      Space spacerEnd = ViewBindings.findChildViewById(rootView, id);
      if (spacerEnd == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // rootView is cast to CardView here; a different root type throws ClassCastException after
      // every child was found.
      return new CardItemBinding((CardView) rootView, actionButton, iconImage, badgeImage,
          spacerStart, spacerEnd, titleText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
