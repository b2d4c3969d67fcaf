package ui.binding2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;


import com.obrovan.core.uikit.view.avatar.UikitAvatarView;

/**
 * Holds every required child view of LayoutIds.userCard. All of them must be present.
 */
public final class UserCardBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout contentLayout;

  public final UikitAvatarView avatarView;

  public final ImageView imageStart;

  public final ImageView imageMiddle;

  public final ImageView imageEnd;

  public final RecyclerView recyclerView;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView nameText;

  public final TextView timeText;

  public final TextView countText;

  public UserCardBinding(ConstraintLayout rootView,
      ConstraintLayout contentLayout, UikitAvatarView avatarView,
      ImageView imageStart, ImageView imageMiddle, ImageView imageEnd,
      RecyclerView recyclerView, TextView titleText,
      TextView subtitleText, TextView nameText, TextView timeText,
      TextView countText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.avatarView = avatarView;
    this.imageStart = imageStart;
    this.imageMiddle = imageMiddle;
    this.imageEnd = imageEnd;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.nameText = nameText;
    this.timeText = timeText;
    this.countText = countText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static UserCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, so bind receives the inflated view and not the parent.
    View root = inflater.inflate(LayoutIds.userCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UserCardBinding bind(View rootView) {
    // Leaving the block means the view with the current id was not found
    int id;
    // Lookups run in a fixed order, and each one sets id first. If several views are missing, only
    // the first one in this order is reported.
    missingId: {
      id = ViewIds.userContent;
      // A null result leaves the block and skips every later lookup.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.userAvatar;
      UikitAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = ViewIds.userImageStart;
      ImageView imageStart = ViewBindings.findChildViewById(rootView, id);
      if (imageStart == null) {
        break missingId;
      }

      id = ViewIds.userImageMiddle;
      ImageView imageMiddle = ViewBindings.findChildViewById(rootView, id);
      if (imageMiddle == null) {
        break missingId;
      }

      id = ViewIds.userImageEnd;
      ImageView imageEnd = ViewBindings.findChildViewById(rootView, id);
      if (imageEnd == null) {
        break missingId;
      }

      id = ViewIds.userRecycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.userTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.userSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.userName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ViewIds.userTime;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = ViewIds.userCount;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // Reached only when all eleven children were found. The root must be a ConstraintLayout, or
      // this throws ClassCastException.
      return new UserCardBinding((ConstraintLayout) rootView, contentLayout, avatarView, imageStart,
          imageMiddle, imageEnd, recyclerView, titleText, subtitleText, nameText, timeText,
          countText);
    }
    // getResourceName turns the failing id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
