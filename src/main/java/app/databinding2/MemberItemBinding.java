/*
 * View binding of a member row under a LinearLayout root, holding an avatar, a nickname, a
 * description and say-hi and chat buttons. Both inflate overloads inflate the layout unattached
 * and add it to the parent only when asked. They then call bind, which looks up each child by id
 * and builds the binding. bind stops at the first id it cannot find and throws a
 * NullPointerException naming that id's resource.
 */
package app.databinding2;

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

/**
 * Binds R.layout.dorvelio_member_item: a subscriber's row on my subscribers list, with say-hi and chat buttons.
 */
public final class MemberItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView sayHiButton;

  @NonNull
  public final TextView chatButton;

  private MemberItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarImage, @NonNull TextView nicknameText, @NonNull TextView descText, @NonNull TextView sayHiButton, @NonNull TextView chatButton) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.nicknameText = nicknameText;
    this.descText = descText;
    this.sayHiButton = sayHiButton;
    this.chatButton = chatButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false lets bind run before the view is added, while the parent
    // still supplies layout params. When attachToParent is true, parent must not be null or
    // addView throws.
    View root = inflater.inflate(R.layout.dorvelio_member_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this block leaves the missing id for the
    // message below.
    missingId: {
      id = R.id.member_avatar;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.member_nickname;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.member_desc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.member_say_hi;
      TextView sayHiButton = ViewBindings.findChildViewById(rootView, id);
      if (sayHiButton == null) {
        break missingId;
      }

      id = R.id.member_chat;
      TextView chatButton = ViewBindings.findChildViewById(rootView, id);
      if (chatButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root throws
      // ClassCastException.
      return new MemberItemBinding((LinearLayout) rootView, avatarImage, nicknameText, descText, sayHiButton, chatButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
