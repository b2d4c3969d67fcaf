/*
 * Binds a user-card layout whose ConstraintLayout root must contain eleven child views: a nested
 * ConstraintLayout, an avatar view, three images, a RecyclerView and five TextViews. inflate
 * creates the tree and passes it to bind, which checks each id in a fixed order and stops at the
 * first one absent. That id is turned into a resource name for the exception. Layout and ids come
 * from R rather than the LayoutIds and ViewIds holders used elsewhere in this package.
 */
package ui.binding2;

import com.melnetia.jalralio.R;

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
 * Holds every required child view of R.layout.user_card. All of them must be present.
 */
public final class UserCardBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout. getRoot returns it.
   */
  public final ConstraintLayout rootView;

  /**
   * Found through R.id.userContent, not by an id matching the field name.
   */
  public final ConstraintLayout constraintEndIndicator;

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
      ConstraintLayout constraintEndIndicator, UikitAvatarView avatarView,
      ImageView imageStart, ImageView imageMiddle, ImageView imageEnd,
      RecyclerView recyclerView, TextView titleText,
      TextView subtitleText, TextView nameText, TextView timeText,
      TextView countText) {
    this.rootView = rootView;
    this.constraintEndIndicator = constraintEndIndicator;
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
    // Attach is false during inflation, so the parent only provides layout params. The addView
    // below needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.user_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be non-null, since a failed lookup calls getResources on it. It must also be a
   * ConstraintLayout for the final cast.
   */
  public static UserCardBinding bind(View rootView) {
    // Leaving the block means the view with the current id was not found
    int id;
    missingId: {
      // The lookups run top to bottom, and the first null decides the message. For example, a card
      // lacking both userTime and userCount reports userTime.
      id = R.id.userContent;
      ConstraintLayout constraintEndIndicator = ViewBindings.findChildViewById(rootView, id);
      if (constraintEndIndicator == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      UikitAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.userImageStart;
      ImageView imageStart = ViewBindings.findChildViewById(rootView, id);
      if (imageStart == null) {
        break missingId;
      }

      id = R.id.userImageMiddle;
      ImageView imageMiddle = ViewBindings.findChildViewById(rootView, id);
      if (imageMiddle == null) {
        break missingId;
      }

      id = R.id.userImageEnd;
      ImageView imageEnd = ViewBindings.findChildViewById(rootView, id);
      if (imageEnd == null) {
        break missingId;
      }

      id = R.id.userRecycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.userTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.userSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.userTime;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.userCount;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The root cast throws ClassCastException if
      // the root is another layout type.
      return new UserCardBinding((ConstraintLayout) rootView, constraintEndIndicator, avatarView, imageStart,
          imageMiddle, imageEnd, recyclerView, titleText, subtitleText, nameText, timeText,
          countText);
    }
    // getResourceName turns the numeric id into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
