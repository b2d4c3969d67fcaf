package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

import com.obrovan.core.effect.view.view.EffectPlayerView;
import com.obrovan.core.uikit.view.stateview.StateImageView;

/**
 * View binding for the chat room item layout. Each view is looked up once in bind() and kept as a
 * final field; no listeners or data are attached here.
 */
public final class ChatRoomItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView chatBgIv;

  @NonNull
  public final ConstraintLayout chatRoomItemContentContainer;

  @NonNull
  public final TextView chatRoomItemTitle;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final EffectPlayerView effectPlayerView;

  @NonNull
  public final StateImageView ivMicSwitch;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout micswitchCtlLl;

  @NonNull
  public final TextView onlineNumberTv;

  @NonNull
  public final ImageView pkIcon;

  @NonNull
  public final StateImageView stateImageView;

  @NonNull
  public final ImageView timesIv;

  @NonNull
  public final LinearLayout topicLl;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final ConstraintLayout userRecoveryContainer;

  public ChatRoomItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView chatBgIv,
      @NonNull ConstraintLayout chatRoomItemContentContainer,
      @NonNull TextView chatRoomItemTitle, @NonNull FrameLayout frameContainer,
      @NonNull ImageView ivHeader, @NonNull EffectPlayerView effectPlayerView,
      @NonNull StateImageView ivMicSwitch, @NonNull ImageView ivMore,
      @NonNull LinearLayout micswitchCtlLl, @NonNull TextView onlineNumberTv,
      @NonNull ImageView pkIcon, @NonNull StateImageView stateImageView,
      @NonNull ImageView timesIv, @NonNull LinearLayout topicLl, @NonNull TextView tvSubTitle,
      @NonNull ConstraintLayout userRecoveryContainer) {
    this.rootView = rootView;
    this.chatBgIv = chatBgIv;
    this.chatRoomItemContentContainer = chatRoomItemContentContainer;
    this.chatRoomItemTitle = chatRoomItemTitle;
    this.frameContainer = frameContainer;
    this.ivHeader = ivHeader;
    this.effectPlayerView = effectPlayerView;
    this.ivMicSwitch = ivMicSwitch;
    this.ivMore = ivMore;
    this.micswitchCtlLl = micswitchCtlLl;
    this.onlineNumberTv = onlineNumberTv;
    this.pkIcon = pkIcon;
    this.stateImageView = stateImageView;
    this.timesIv = timesIv;
    this.topicLl = topicLl;
    this.tvSubTitle = tvSubTitle;
    this.userRecoveryContainer = userRecoveryContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // When built through bind(), this is the same object as userRecoveryContainer.
    return rootView;
  }

  @NonNull
  public static ChatRoomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the new root is returned rather than the parent. When
    // attachToParent is true it is added by hand, and parent must then be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(LayoutIds.chatRoomItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomItemBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so the code after the labelled block can name the
    // view that was not found.
    int id;
    // Required children are looked up in a fixed order. The first null breaks out to the exception
    // below, so views after it are never searched.
    missingId: {
      id = ViewIds.chatBgIv;
      ImageView chatBgIv = ViewBindings.findChildViewById(rootView, id);
      if (chatBgIv == null) {
        break missingId;
      }

      id = ViewIds.chatRoomItemContentContainer;
      ConstraintLayout chatRoomItemContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomItemContentContainer == null) {
        break missingId;
      }

      id = ViewIds.chatRoomItemTitle;
      TextView chatRoomItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomItemTitle == null) {
        break missingId;
      }

      id = ViewIds.frameContainer;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = ViewIds.ivHeader;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = ViewIds.effectPlayerView;
      EffectPlayerView effectPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (effectPlayerView == null) {
        break missingId;
      }

      id = ViewIds.ivMicSwitch;
      StateImageView ivMicSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivMicSwitch == null) {
        break missingId;
      }

      id = ViewIds.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = ViewIds.micswitchCtlLl;
      LinearLayout micswitchCtlLl = ViewBindings.findChildViewById(rootView, id);
      if (micswitchCtlLl == null) {
        break missingId;
      }

      id = ViewIds.onlineNumberTv;
      TextView onlineNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (onlineNumberTv == null) {
        break missingId;
      }

      id = ViewIds.pkIcon;
      ImageView pkIcon = ViewBindings.findChildViewById(rootView, id);
      if (pkIcon == null) {
        break missingId;
      }

      id = ViewIds.stateImageView;
      StateImageView stateImageView = ViewBindings.findChildViewById(rootView, id);
      if (stateImageView == null) {
        break missingId;
      }

      id = ViewIds.timesIv;
      ImageView timesIv = ViewBindings.findChildViewById(rootView, id);
      if (timesIv == null) {
        break missingId;
      }

      id = ViewIds.topicLl;
      LinearLayout topicLl = ViewBindings.findChildViewById(rootView, id);
      if (topicLl == null) {
        break missingId;
      }

      id = ViewIds.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // This is the root itself, not a child lookup, so id is not updated. The cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout userRecoveryContainer = (ConstraintLayout) rootView;

      // rootView and userRecoveryContainer end up as the same object.
      return new ChatRoomItemBinding((ConstraintLayout) rootView, chatBgIv,
          chatRoomItemContentContainer, chatRoomItemTitle, frameContainer, ivHeader,
          effectPlayerView, ivMicSwitch, ivMore, micswitchCtlLl, onlineNumberTv, pkIcon,
          stateImageView, timesIv, topicLl, tvSubTitle, userRecoveryContainer);
    }
    // Reached only through a break, with id still set to the view that was missing. The message
    // carries the full resource name, for example "package:id/tvSubTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
