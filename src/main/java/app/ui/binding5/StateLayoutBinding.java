/*
 * Holds typed references to the thirteen views of the live room stage layout that the screens use,
 * plus the layout's root. inflate builds the layout and hands the new root to bind, or callers can
 * pass bind a root they already have. bind looks each id up under the root in a fixed order and
 * builds the binding only when every view is found. The first id it cannot find ends the search
 * with an exception naming that id.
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
import com.melnetia.jalralio.R;

/**
 * View binding of res/layout/live_room_stage.xml: the views the live screens look up by id.
 */
public final class StateLayoutBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the view it receives to ConstraintLayout only after all
   * lookups succeed, so a root of any other type fails with ClassCastException at that point.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View followView;

  @NonNull
  public final FrameLayout footerFrame;

  @NonNull
  public final FrameLayout roomStageGuest1;

  @NonNull
  public final FrameLayout roomStageGuest2;

  @NonNull
  public final FrameLayout roomStageGuest3;

  @NonNull
  public final FrameLayout roomStagePresenterFl;

  @NonNull
  public final View signEntry;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  /**
   * Only bind calls this constructor, and only after every view has passed its null check, so each
   * field is non-null once an instance exists.
   */
  private StateLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView actionText, @NonNull ConstraintLayout contentLayout, @NonNull View followView, @NonNull FrameLayout footerFrame, @NonNull FrameLayout roomStageGuest1, @NonNull FrameLayout roomStageGuest2, @NonNull FrameLayout roomStageGuest3, @NonNull FrameLayout roomStagePresenterFl, @NonNull View signEntry, @NonNull TextView statusText, @NonNull ImageView leftIcon, @NonNull TextView titleText, @NonNull View divider) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.contentLayout = contentLayout;
    this.followView = followView;
    this.footerFrame = footerFrame;
    this.roomStageGuest1 = roomStageGuest1;
    this.roomStageGuest2 = roomStageGuest2;
    this.roomStageGuest3 = roomStageGuest3;
    this.roomStagePresenterFl = roomStagePresenterFl;
    this.signEntry = signEntry;
    this.statusText = statusText;
    this.leftIcon = leftIcon;
    this.titleText = titleText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StateLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root, which bind
    // needs. A given parent still supplies layout params, and any attaching happens in the next
    // step.
    View root = inflater.inflate(R.layout.live_room_stage, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StateLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // The first null lookup breaks out of this labeled block and skips the lookups after it.
    // Reaching the return means all thirteen views exist.
    missingId: {
      id = R.id.action_text;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.follow_view;
      View followView = ViewBindings.findChildViewById(rootView, id);
      if (followView == null) {
        break missingId;
      }

      id = R.id.footer_frame;
      FrameLayout footerFrame = ViewBindings.findChildViewById(rootView, id);
      if (footerFrame == null) {
        break missingId;
      }

      id = R.id.room_stage_guest1;
      FrameLayout roomStageGuest1 = ViewBindings.findChildViewById(rootView, id);
      if (roomStageGuest1 == null) {
        break missingId;
      }

      id = R.id.room_stage_guest2;
      FrameLayout roomStageGuest2 = ViewBindings.findChildViewById(rootView, id);
      if (roomStageGuest2 == null) {
        break missingId;
      }

      id = R.id.room_stage_guest3;
      FrameLayout roomStageGuest3 = ViewBindings.findChildViewById(rootView, id);
      if (roomStageGuest3 == null) {
        break missingId;
      }

      id = R.id.room_stage_presenter_fl;
      FrameLayout roomStagePresenterFl = ViewBindings.findChildViewById(rootView, id);
      if (roomStagePresenterFl == null) {
        break missingId;
      }

      id = R.id.sign_entry;
      View signEntry = ViewBindings.findChildViewById(rootView, id);
      if (signEntry == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.left_icon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new StateLayoutBinding((ConstraintLayout) rootView, actionText, contentLayout, followView, footerFrame, roomStageGuest1, roomStageGuest2, roomStageGuest3, roomStagePresenterFl, signEntry, statusText, leftIcon, titleText, divider);
    }
    // Example: if action_text and content_layout are found but follow_view is not, id is still
    // R.id.follow_view here. The message then ends with that resource's full name, in the
    // package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
