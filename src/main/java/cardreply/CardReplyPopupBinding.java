/*
 * Binds the live card-reply popup. inflate inflates the layout and passes the root to bind, which
 * requires an avatar image and a reply-count text and wraps them with the LinearLayout root.
 */
package cardreply;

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
 * View binding of res/layout/live_card_reply_popup.xml: the views the live screens look up by id.
 */
public final class CardReplyPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.avatar_view and typed as ImageView here, so the view under that id in this
   * layout must be an ImageView or bind throws ClassCastException.
   */
  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final TextView replyCountText;

  private CardReplyPopupBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarView, @NonNull TextView replyCountText) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.replyCountText = replyCountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardReplyPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is not attached and its layout_* attributes get no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardReplyPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_card_reply_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardReplyPopupBinding bind(@NonNull View rootView) {
    int id;
    // Each break exits with id still holding the failed lookup, so avatar_view is reported before
    // reply_count_text when both are absent.
    missingId: {
      id = R.id.avatar_view;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.reply_count_text;
      TextView replyCountText = ViewBindings.findChildViewById(rootView, id);
      if (replyCountText == null) {
        break missingId;
      }

      return new CardReplyPopupBinding((LinearLayout) rootView, avatarView, replyCountText);
    }
    // getResourceName supplies the id's full name for the message. The exception means the layout
    // no longer matches this class.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
