/*
 * Inflates the live_room_game layout, or wraps a view already inflated from it, then looks up five
 * required child views by id and keeps them with the ConstraintLayout root. Both inflate overloads
 * pass the new view to bind, the only place the private constructor is called. bind checks the ids
 * in a fixed order and throws on the first one it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnetia.jalralio.R;

/**
 * View binding of res/layout/live_room_game.xml: the views the live screens look up by id.
 */
public final class LiveRoomGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flAudioMicListContainer;

  @NonNull
  public final FrameLayout flChat;

  @NonNull
  public final ImageView ivCloseMsgFl;

  /**
   * ivUnread and roomMessage are typed as plain View, so callers cast them to reach anything
   * beyond the View API.
   */
  @NonNull
  public final View ivUnread;

  @NonNull
  public final View roomMessage;

  private LiveRoomGameBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flAudioMicListContainer, @NonNull FrameLayout flChat, @NonNull ImageView ivCloseMsgFl, @NonNull View ivUnread, @NonNull View roomMessage) {
    this.rootView = rootView;
    this.flAudioMicListContainer = flAudioMicListContainer;
    this.flChat = flChat;
    this.ivCloseMsgFl = ivCloseMsgFl;
    this.ivUnread = ivUnread;
    this.roomMessage = roomMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomGameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the layout_ attributes on the layout's root element,
    // and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_room_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomGameBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first miss: if fl_chat is absent, id is left at R.id.fl_chat and the
    // three later ids are never searched.
    missingId: {
      id = R.id.fl_audio_mic_list_container;
      FrameLayout flAudioMicListContainer = ViewBindings.findChildViewById(rootView, id);
      if (flAudioMicListContainer == null) {
        break missingId;
      }

      id = R.id.fl_chat;
      FrameLayout flChat = ViewBindings.findChildViewById(rootView, id);
      if (flChat == null) {
        break missingId;
      }

      id = R.id.iv_close_msg_fl;
      ImageView ivCloseMsgFl = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseMsgFl == null) {
        break missingId;
      }

      id = R.id.iv_unread;
      View ivUnread = ViewBindings.findChildViewById(rootView, id);
      if (ivUnread == null) {
        break missingId;
      }

      id = R.id.room_message;
      View roomMessage = ViewBindings.findChildViewById(rootView, id);
      if (roomMessage == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a view with another root type passed to bind
      // throws ClassCastException here instead of the message below.
      return new LiveRoomGameBinding((ConstraintLayout) rootView, flAudioMicListContainer, flChat, ivCloseMsgFl, ivUnread, roomMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
