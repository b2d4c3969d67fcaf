/*
 * Holds typed references to the twenty-one views of the state_panel layout, found under a
 * ConstraintLayout root. These include three StateConstraintLayout views and two StateTextView
 * views alongside plain frames, icons, texts and a divider. inflate inflates the layout and hands
 * the result to bind. bind finds each child by id and stops with a NullPointerException naming the
 * first one that is absent; otherwise it calls the constructor. As a result, every field of a
 * returned binding refers to a view that was found.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;
import com.obrovan.core.uikit.view.stateview.StateTextView;

public final class StatePanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  /**
   * Typed as a plain View, so bind accepts a view of any class carrying the divider id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final StateConstraintLayout errorLayout;

  @NonNull
  public final FrameLayout bannerFrame;

  @NonNull
  public final FrameLayout bodyFrame;

  @NonNull
  public final FrameLayout emptyFrame;

  @NonNull
  public final FrameLayout footerFrame;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final FrameLayout progressFrame;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final StateTextView actionText;

  @NonNull
  public final StateTextView statusText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final StateConstraintLayout retryLayout;

  @NonNull
  public final StateConstraintLayout stateLayout;

  /**
   * Parameters follow bind's lookup order, not the field order. Many share a type (six
   * FrameLayout, four ImageView, three ConstraintLayout besides the root, three
   * StateConstraintLayout), so swapping two arguments of the same type compiles but binds each
   * field to the wrong view.
   */
  public StatePanelBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull StateConstraintLayout errorLayout, @NonNull View divider,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView leftIcon,
      @NonNull TextView titleText, @NonNull ImageView iconOne, @NonNull ImageView iconTwo,
      @NonNull ConstraintLayout bottomLayout, @NonNull ConstraintLayout headerLayout,
      @NonNull FrameLayout bannerFrame, @NonNull FrameLayout bodyFrame,
      @NonNull StateTextView statusText, @NonNull ImageView closeIcon,
      @NonNull FrameLayout overlayFrame, @NonNull FrameLayout progressFrame,
      @NonNull FrameLayout emptyFrame, @NonNull StateConstraintLayout stateLayout,
      @NonNull FrameLayout footerFrame, @NonNull StateConstraintLayout retryLayout,
      @NonNull TextView subtitleText, @NonNull StateTextView actionText) {
    this.rootLayout = rootLayout;
    this.bottomLayout = bottomLayout;
    this.divider = divider;
    this.errorLayout = errorLayout;
    this.bannerFrame = bannerFrame;
    this.bodyFrame = bodyFrame;
    this.emptyFrame = emptyFrame;
    this.footerFrame = footerFrame;
    this.overlayFrame = overlayFrame;
    this.progressFrame = progressFrame;
    this.closeIcon = closeIcon;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.leftIcon = leftIcon;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.actionText = actionText;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.retryLayout = retryLayout;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind received, cast to ConstraintLayout. Every referenced child lies below
    // this view.
    return rootLayout;
  }

  public static @NonNull StatePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without the root being attached. The optional addView below
    // attaches it at most once, and addView requires a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(LayoutIds.state_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is built after attaching, so a missing child throws while the root is already in
    // parent.
    return bind(root);
  }

  /**
   * Builds a binding from an already inflated state_panel root. The cast to ConstraintLayout
   * happens only in the final constructor call, after all twenty-one lookups have succeeded.
   */
  public static @NonNull StatePanelBinding bind(@NonNull View rootView) {
    // Looks up every child in order; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, with id left at the
    // failed id.
    missingId: {
      id = ViewIds.error_layout;
      // The result of findChildViewById is cast to StateConstraintLayout here. A view with this id
      // but of another class raises ClassCastException instead of the missing-view message.
      StateConstraintLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.left_icon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = ViewIds.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.icon_one;
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = ViewIds.icon_two;
      ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = ViewIds.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = ViewIds.header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ViewIds.banner_frame;
      FrameLayout bannerFrame = ViewBindings.findChildViewById(rootView, id);
      if (bannerFrame == null) {
        break missingId;
      }

      id = ViewIds.body_frame;
      FrameLayout bodyFrame = ViewBindings.findChildViewById(rootView, id);
      if (bodyFrame == null) {
        break missingId;
      }

      id = ViewIds.status_text;
      // statusText and actionText must be StateTextView, while titleText and subtitleText only
      // need to be TextView.
      StateTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ViewIds.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = ViewIds.overlay_frame;
      FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }

      id = ViewIds.progress_frame;
      FrameLayout progressFrame = ViewBindings.findChildViewById(rootView, id);
      if (progressFrame == null) {
        break missingId;
      }

      id = ViewIds.empty_frame;
      FrameLayout emptyFrame = ViewBindings.findChildViewById(rootView, id);
      if (emptyFrame == null) {
        break missingId;
      }

      id = ViewIds.state_layout;
      StateConstraintLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = ViewIds.footer_frame;
      FrameLayout footerFrame = ViewBindings.findChildViewById(rootView, id);
      if (footerFrame == null) {
        break missingId;
      }

      id = ViewIds.retry_layout;
      StateConstraintLayout retryLayout = ViewBindings.findChildViewById(rootView, id);
      if (retryLayout == null) {
        break missingId;
      }

      id = ViewIds.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.action_text;
      StateTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order. Swapping two of the same type,
      // such as bannerFrame and bodyFrame, would still compile.
      return new StatePanelBinding((ConstraintLayout) rootView, errorLayout, divider,
          contentLayout, leftIcon, titleText, iconOne, iconTwo, bottomLayout, headerLayout,
          bannerFrame, bodyFrame, statusText, closeIcon, overlayFrame, progressFrame, emptyFrame,
          stateLayout, footerFrame, retryLayout, subtitleText, actionText);
    }
    // getResourceName converts the failed id into its package:type/entry name for the message. If
    // the id is unknown to these resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
