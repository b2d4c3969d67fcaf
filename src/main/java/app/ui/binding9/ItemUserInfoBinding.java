/*
 * View binding for a top bar under a ConstraintLayout root, holding an avatar image, nickname,
 * description and time text views, a LinearLayout, and a view stored as moreButton. inflate builds
 * the layout unattached, adds it to parent only when asked, and hands the root to bind. bind
 * checks the six ids in alphabetical order and stops at the first absent one, reporting it by
 * resource name; otherwise every field is non-null.
 */
package app.ui.binding9;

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
import com.melnetia.jalralio.R;

/**
 * View binding of res/layout/live_call_top.xml: the views the live screens look up by id.
 */
public final class ItemUserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView descText;

  @NonNull
  public final LinearLayout live1v1RoomTopInfoLl;

  /**
   * Typed as plain View, so a widget of any type with this id satisfies the lookup.
   */
  @NonNull
  public final View moreButton;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView timeText;

  private ItemUserInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatarImage, @NonNull TextView descText, @NonNull LinearLayout live1v1RoomTopInfoLl, @NonNull View moreButton, @NonNull TextView nicknameText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.descText = descText;
    this.live1v1RoomTopInfoLl = live1v1RoomTopInfoLl;
    this.moreButton = moreButton;
    this.nicknameText = nicknameText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false here keeps inflate returning the ConstraintLayout root that bind casts,
    // while parent, when non-null, still sets its layout parameters.
    View root = inflater.inflate(R.layout.live_call_top, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserInfoBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor and leaves id holding the first
    // lookup that failed.
    missingId: {
      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.desc_text;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.live1v1_room_top_info_ll;
      LinearLayout live1v1RoomTopInfoLl = ViewBindings.findChildViewById(rootView, id);
      if (live1v1RoomTopInfoLl == null) {
        break missingId;
      }

      id = R.id.more_button;
      View moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.nickname_text;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root cast throws ClassCastException if
      // the given view is not a ConstraintLayout.
      return new ItemUserInfoBinding((ConstraintLayout) rootView, avatarImage, descText, live1v1RoomTopInfoLl, moreButton, nicknameText, timeText);
    }
    // getResourceName turns the failing id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
