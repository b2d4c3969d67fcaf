/*
 * Wraps one invite tab's root and title text. inflate creates the tab from
 * LayoutIds.layoutItemInviteUserTab, attaches it only on request, and looks up the title by
 * ViewIds.tabTitle.
 */
package app.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

/** One invite screen tab (item_invite_user_tab): its title over its indicator. */
public final class ItemInviteUserTabBinding implements ViewBinding {
  private final FrameLayout rootView;
  public final TextView titleText;

  private ItemInviteUserTabBinding(FrameLayout rootView, TextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemInviteUserTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layoutItemInviteUserTab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root must be a FrameLayout or the cast throws. The title lookup is unchecked and yields
    // null if the id is absent.
    return new ItemInviteUserTabBinding((FrameLayout) root, root.findViewById(ViewIds.tabTitle));
  }
}
