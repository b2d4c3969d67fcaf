/*
 * Wraps the message badge layout in a view binding over an already inflated view. bind looks up
 * two child image views by ID under the given root and returns them with the root cast to
 * FrameLayout. If either lookup fails it throws instead of returning a partly filled object.
 * ChatFooterBindingImpl and ChatMessageBindingImpl call bind only when their badge slot is
 * non-null.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.primary.ViewIds;

/**
 * app/databinding/ItemMessageBadgeBinding
 */
public final class ItemMessageBadgeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView badgeCount;

  @NonNull
  public final ImageView badgeIcon;

  public ItemMessageBadgeBinding(@NonNull FrameLayout rootView, @NonNull ImageView badgeCount,
      @NonNull ImageView badgeIcon) {
    this.rootView = rootView;
    this.badgeCount = badgeCount;
    this.badgeIcon = badgeIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageBadgeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before the null check, so breaking out reports the first
    // view that was not found; if badgeIcon is absent the message names ViewIds.badgeIcon.
    missingId: {
      id = ViewIds.badgeCount;
      ImageView badgeCount = ViewBindings.findChildViewById(rootView, id);
      if (badgeCount == null) {
        break missingId;
      }

      id = ViewIds.badgeIcon;
      ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ItemMessageBadgeBinding((FrameLayout) rootView, badgeCount, badgeIcon);
    }
    // getResourceName turns the ID into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
