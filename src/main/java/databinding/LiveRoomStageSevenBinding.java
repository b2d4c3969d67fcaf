/*
 * Gives the live stage layout's views as typed fields, so callers use fields instead of repeated
 * id lookups. Both inflate overloads end in bind. bind looks up each required id under the root in
 * a fixed order, stops at the first one absent, and throws a NullPointerException naming it. Only
 * bind calls the private constructor, so every instance holds all sixteen child views and the
 * root. The root must be a ConstraintLayout, because bind casts it to that type.
 */
package databinding;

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
 * View binding of res/layout/live_room_stage_seven.xml: the views the live screens look up by id.
 */
public final class LiveRoomStageSevenBinding implements ViewBinding {
  /**
   * The inflated layout's top view. It is private and reached only through getRoot, and being
   * final it cannot be swapped after construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final TextView pkDurationText;

  @NonNull
  public final ConstraintLayout pkLayout;

  /**
   * The numbered containers roomStageFl2 to roomStageFl7 and roomStagePresenterFl below each come
   * from their own id. No field is derived from another, and no index links them.
   */
  @NonNull
  public final FrameLayout roomStageFl2;

  @NonNull
  public final FrameLayout roomStageFl3;

  @NonNull
  public final FrameLayout roomStageFl4;

  @NonNull
  public final FrameLayout roomStageFl5;

  @NonNull
  public final FrameLayout roomStageFl6;

  @NonNull
  public final FrameLayout roomStageFl7;

  @NonNull
  public final FrameLayout roomStagePresenterFl;

  @NonNull
  public final ConstraintLayout stateLayout;

  @NonNull
  public final TextView stateText;

  @NonNull
  public final TextView titleText;

  /**
   * Only bind calls this, after every view has passed its null check, so the constructor only
   * stores references.
   */
  private LiveRoomStageSevenBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout, @NonNull ImageView coverImage, @NonNull View divider, @NonNull ConstraintLayout infoLayout, @NonNull TextView pkDurationText, @NonNull ConstraintLayout pkLayout, @NonNull FrameLayout roomStageFl2, @NonNull FrameLayout roomStageFl3, @NonNull FrameLayout roomStageFl4, @NonNull FrameLayout roomStageFl5, @NonNull FrameLayout roomStageFl6, @NonNull FrameLayout roomStageFl7, @NonNull FrameLayout roomStagePresenterFl, @NonNull ConstraintLayout stateLayout, @NonNull TextView stateText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.coverImage = coverImage;
    this.divider = divider;
    this.infoLayout = infoLayout;
    this.pkDurationText = pkDurationText;
    this.pkLayout = pkLayout;
    this.roomStageFl2 = roomStageFl2;
    this.roomStageFl3 = roomStageFl3;
    this.roomStageFl4 = roomStageFl4;
    this.roomStageFl5 = roomStageFl5;
    this.roomStageFl6 = roomStageFl6;
    this.roomStageFl7 = roomStageFl7;
    this.roomStagePresenterFl = roomStagePresenterFl;
    this.stateLayout = stateLayout;
    this.stateText = stateText;
    this.titleText = titleText;
  }

  /**
   * Returns the root typed as ConstraintLayout, narrower than the View in ViewBinding, so callers
   * need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The XML root's layout_ attributes then have no
   * parent to build LayoutParams from, so whoever adds the view later must supply them.
   */
  @NonNull
  public static LiveRoomStageSevenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomStageSevenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when attachToParent is true. The parent still builds
    // LayoutParams, but inflate returns the layout root instead of the parent, which is the view
    // bind must search and cast.
    View root = inflater.inflate(R.layout.live_room_stage_seven, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView is called on null
    // and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view already inflated from this layout, not only one made by inflate. It either
   * returns a complete binding or throws, never a partial one.
   */
  @NonNull
  public static LiveRoomStageSevenBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still names the view that was not found.
    int id;
    // Labeled block: every null check breaks out to the shared error path after the block, and
    // only its last statement returns.
    missingId: {
      id = R.id.content_layout;
      // The generic lookup is cast to the assigned type, so a view with this id but another class
      // throws a ClassCastException here instead of reaching the null check.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Example: if content_layout is present and cover_image is not, id holds R.id.cover_image
      // when the check below breaks. The message then ends with that id's resource name, and none
      // of the later ids is looked up.
      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.info_layout;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.pk_duration_text;
      TextView pkDurationText = ViewBindings.findChildViewById(rootView, id);
      if (pkDurationText == null) {
        break missingId;
      }

      id = R.id.pk_layout;
      ConstraintLayout pkLayout = ViewBindings.findChildViewById(rootView, id);
      if (pkLayout == null) {
        break missingId;
      }

      id = R.id.room_stage_fl2;
      FrameLayout roomStageFl2 = ViewBindings.findChildViewById(rootView, id);
      if (roomStageFl2 == null) {
        break missingId;
      }

      id = R.id.room_stage_fl3;
      FrameLayout roomStageFl3 = ViewBindings.findChildViewById(rootView, id);
      if (roomStageFl3 == null) {
        break missingId;
      }

      id = R.id.room_stage_fl4;
      FrameLayout roomStageFl4 = ViewBindings.findChildViewById(rootView, id);
      if (roomStageFl4 == null) {
        break missingId;
      }

      id = R.id.room_stage_fl5;
      FrameLayout roomStageFl5 = ViewBindings.findChildViewById(rootView, id);
      if (roomStageFl5 == null) {
        break missingId;
      }

      id = R.id.room_stage_fl6;
      FrameLayout roomStageFl6 = ViewBindings.findChildViewById(rootView, id);
      if (roomStageFl6 == null) {
        break missingId;
      }

      id = R.id.room_stage_fl7;
      FrameLayout roomStageFl7 = ViewBindings.findChildViewById(rootView, id);
      if (roomStageFl7 == null) {
        break missingId;
      }

      id = R.id.room_stage_presenter_fl;
      FrameLayout roomStagePresenterFl = ViewBindings.findChildViewById(rootView, id);
      if (roomStagePresenterFl == null) {
        break missingId;
      }

      id = R.id.state_layout;
      ConstraintLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.state_text;
      TextView stateText = ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view. Casting rootView throws a
      // ClassCastException if the root is not a ConstraintLayout.
      return new LiveRoomStageSevenBinding((ConstraintLayout) rootView, contentLayout, coverImage, divider, infoLayout, pkDurationText, pkLayout, roomStageFl2, roomStageFl3, roomStageFl4, roomStageFl5, roomStageFl6, roomStageFl7, roomStagePresenterFl, stateLayout, stateText, titleText);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows a
    // readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
