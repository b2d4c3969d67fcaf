/*
 * Holds the views of one member entry in the gift panel: an avatar image, a check icon, a label
 * and a separator inside a LinearLayout root. The inflate path ends in bind, which looks up the
 * four children in that order. It builds the binding only when all of them exist; otherwise it
 * throws NullPointerException naming the first absent ID.
 */
package app.gift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnetia.jalralio.R;

/**
 * Binds R.layout.gift_member_item: a receiver in the gift panel member row.
 */
public final class GiftMemberItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final TextView titleText;

  /**
   * Typed as plain View, so any widget with ID gift_member_separator satisfies the lookup.
   */
  @NonNull
  public final View separatorView;

  private GiftMemberItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarImage, @NonNull ImageView checkIcon, @NonNull TextView titleText, @NonNull View separatorView) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.checkIcon = checkIcon;
    this.titleText = titleText;
    this.separatorView = separatorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftMemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftMemberItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.gift_member_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftMemberItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so the shared error path after the block reports
    // whichever child was missing. There are four possible IDs that can appear in the message.
    missingId: {
      id = R.id.gift_member_avatar;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.gift_member_check;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.gift_member_label;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.gift_member_separator;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      // Only the root is cast explicitly. The children get their types from findChildViewById's
      // generic return, which throws ClassCastException at assignment if the widget type differs.
      return new GiftMemberItemBinding((LinearLayout) rootView, avatarImage, checkIcon, titleText, separatorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
