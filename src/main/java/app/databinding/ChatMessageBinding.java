/*
 * Holds typed references to the views of the chat message layout and inflates it through
 * ViewDataBinding.inflateInternal with LayoutIds.chatMessage. Unlike the footer binding, this
 * class itself declares rootLayout, so callers can reach the top ConstraintLayout from the base
 * type. ChatMessageBindingImpl supplies every field through the constructor after it maps the
 * inflated tree. timeInclude and badgeInclude may be null, and the two data-binding includes,
 * statusInclude and medalInclude, are declared non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.primary.LayoutIds;

import com.obrovan.core.uikit.emoji.view.UiKitEmojiconTextView;
import com.obrovan.core.uikit.view.stateview.StateTextView;

/**
 * app/databinding/ChatMessageBinding
 */
@SuppressWarnings("unchecked")
public abstract class ChatMessageBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final LinearLayout bubbleLayout;

  @NonNull
  public final UiKitEmojiconTextView contentText;

  @NonNull
  public final ItemMessageMedalBinding medalInclude;

  @NonNull
  public final LinearLayout nameRow;

  /**
   * Receives the root view itself, slot 0, from ChatMessageBindingImpl.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Space spacer;

  @NonNull
  public final BaseTextBinding statusInclude;

  @NonNull
  public final StateTextView statusText;

  /**
   * Null when no view with this include's ID exists in the inflated tree.
   */
  @Nullable
  public final UserCardBinding timeInclude;

  @Nullable
  public final ItemMessageBadgeBinding badgeInclude;

  /**
   * Arguments must follow this order, which differs from the field order; the subclass passes
   * eleven views after the count.
   */
  public ChatMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, Space spacer, UserCardBinding timeInclude, LinearLayout nameRow,
      ItemMessageMedalBinding medalInclude, LinearLayout bubbleLayout, ConstraintLayout rootLayout,
      ItemMessageBadgeBinding badgeInclude, BaseTextBinding statusInclude,
      UiKitEmojiconTextView contentText, StateTextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.spacer = spacer;
    this.timeInclude = timeInclude;
    this.nameRow = nameRow;
    this.medalInclude = medalInclude;
    this.bubbleLayout = bubbleLayout;
    this.rootLayout = rootLayout;
    this.badgeInclude = badgeInclude;
    this.statusInclude = statusInclude;
    this.contentText = contentText;
    this.statusText = statusText;
  }

  @NonNull
  public static ChatMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // The cast throws ClassCastException if the inflated layout maps to another binding type.
    return (ChatMessageBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.chatMessage, parent, attachToParent, bindingComponent);
  }
}
