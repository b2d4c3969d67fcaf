/*
 * Binds the message_full layout by plain view lookup rather than data binding: inflate creates the
 * view tree, and bind finds twenty-six required children by id, failing on the first one absent.
 * The returned object only holds final references. getRoot returns the ConstraintLayout that bind
 * was given. There is no dirty state or rebinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.R;

import com.obrovan.core.uikit.view.UiKitLoadingView;
import com.obrovan.core.uikit.view.stateview.StateLinearLayout;

/**
 * Implements ViewBinding, so code that only knows that interface can still reach the inflated root
 * through getRoot.
 */
public final class MessageFullBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final ImageView topIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final StateLinearLayout stateLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView replyText;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView reportText;

  @NonNull
  public final TextView blockText;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final TextView hintText;

  /**
   * Plain View references; bind only checks that a view with each divider id exists.
   */
  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final View centerDivider;

  /**
   * Every argument is stored as given; the constructor does no lookup or null check, so bind is
   * the path that ensures the views exist.
   */
  public MessageFullBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bottomBar,
      @NonNull TextView titleText, @NonNull ImageView leftIcon, @NonNull ImageView rightIcon,
      @NonNull ImageView topIcon, @NonNull ImageView closeIcon, @NonNull ImageView badgeIcon,
      @NonNull StateLinearLayout stateLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull UiKitLoadingView loadingView, @NonNull TextView nameText,
      @NonNull TextView timeText, @NonNull TextView contentText, @NonNull TextView subtitleText,
      @NonNull TextView countText, @NonNull TextView replyText, @NonNull TextView likeText,
      @NonNull TextView shareText, @NonNull TextView commentText, @NonNull TextView reportText,
      @NonNull TextView blockText, @NonNull TextView moreText, @NonNull TextView hintText,
      @NonNull View topDivider, @NonNull View bottomDivider, @NonNull View centerDivider) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.titleText = titleText;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.topIcon = topIcon;
    this.closeIcon = closeIcon;
    this.badgeIcon = badgeIcon;
    this.stateLayout = stateLayout;
    this.contentLayout = contentLayout;
    this.loadingView = loadingView;
    this.nameText = nameText;
    this.timeText = timeText;
    this.contentText = contentText;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.replyText = replyText;
    this.likeText = likeText;
    this.shareText = shareText;
    this.commentText = commentText;
    this.reportText = reportText;
    this.blockText = blockText;
    this.moreText = moreText;
    this.hintText = hintText;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.centerDivider = centerDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received as rootView.
    return rootView;
  }

  @NonNull
  public static MessageFullBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than
    // parent, so bind receives the inflated tree; attaching is done separately below.
    View root = inflater.inflate(R.layout.message_full, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing child still fails after the view was already added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static MessageFullBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // The block ends in a return, so the code after it runs only after a break, with id holding
    // the id of the failed lookup.
    missingId: {
      // The lookup order below fixes which view is reported: with both bottom_bar and title_text
      // absent, id stays R.id.bottom_bar and title_text is never searched.
      id = R.id.bottom_bar;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself, and returns null when no view has the id.
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.left_icon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.right_icon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.top_icon;
      ImageView topIcon = ViewBindings.findChildViewById(rootView, id);
      if (topIcon == null) {
        break missingId;
      }

      // The view stored as closeIcon is the one with id title_icon.
      id = R.id.title_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.badge_icon;
      ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.state_layout;
      // The return type is inferred from the variable, so a view of another class under this id
      // throws ClassCastException here.
      StateLinearLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      // contentLayout is the view with id container_layout.
      id = R.id.container_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.loading_view;
      UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // contentText is the view with id body_text.
      id = R.id.body_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.reply_text;
      TextView replyText = ViewBindings.findChildViewById(rootView, id);
      if (replyText == null) {
        break missingId;
      }

      id = R.id.like_text;
      TextView likeText = ViewBindings.findChildViewById(rootView, id);
      if (likeText == null) {
        break missingId;
      }

      // shareText is the view with id stop_text.
      id = R.id.stop_text;
      TextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      id = R.id.comment_text;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.report_text;
      TextView reportText = ViewBindings.findChildViewById(rootView, id);
      if (reportText == null) {
        break missingId;
      }

      id = R.id.block_text;
      TextView blockText = ViewBindings.findChildViewById(rootView, id);
      if (blockText == null) {
        break missingId;
      }

      id = R.id.more_text;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.center_divider;
      View centerDivider = ViewBindings.findChildViewById(rootView, id);
      if (centerDivider == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups succeed; the cast throws ClassCastException if
      // rootView isn't a ConstraintLayout.
      return new MessageFullBinding((ConstraintLayout) rootView, bottomBar, titleText, leftIcon,
          rightIcon, topIcon, closeIcon, badgeIcon, stateLayout, contentLayout, loadingView,
          nameText, timeText, contentText, subtitleText, countText, replyText, likeText, shareText,
          commentText, reportText, blockText, moreText, hintText, topDivider, bottomDivider,
          centerDivider);
    }
    // getResourceName gives the full resource name with package, type and entry, so the message
    // names the missing view rather than a raw number. It throws Resources.NotFoundException if
    // the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout missing a required child fails here with NullPointerException; when only hint_text
    // is absent, for example, the message is the fixed prefix followed by the resource name of
    // hint_text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
