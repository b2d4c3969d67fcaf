/*
 * Holds typed references to the message input layout's views and inflates LayoutIds.messageInput
 * through ViewDataBinding.inflateInternal. contentLayout receives the root view, and medalInclude
 * is typed as BaseTextBinding. timeInclude may be null. MessageInputBindingImpl passes the fields
 * to the constructor after mapping the tree.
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

/**
 * app/databinding/MessageInputBinding
 */
@SuppressWarnings("unchecked")
public abstract class MessageInputBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  /**
   * Holds the root of the inflated tree, slot 0 in the subclass.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final UiKitEmojiconTextView contentText;

  /**
   * Declared non-null; the subclass fills it from the included layout at slot 2.
   */
  @NonNull
  public final BaseTextBinding medalInclude;

  @NonNull
  public final LinearLayout nameRow;

  @NonNull
  public final Space spacer;

  /**
   * Null when no view with the time include's ID exists in the tree.
   */
  @Nullable
  public final UserCardBinding timeInclude;

  /**
   * The order of the view arguments differs from the field order, so a caller must follow this
   * signature.
   */
  public MessageInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, Space spacer, UserCardBinding timeInclude, LinearLayout nameRow,
      ConstraintLayout contentLayout, BaseTextBinding medalInclude,
      UiKitEmojiconTextView contentText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.spacer = spacer;
    this.timeInclude = timeInclude;
    this.nameRow = nameRow;
    this.contentLayout = contentLayout;
    this.medalInclude = medalInclude;
    this.contentText = contentText;
  }

  @NonNull
  public static MessageInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MessageInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // The cast fails with ClassCastException for a layout mapped to another binding type.
    return (MessageInputBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.messageInput, parent, attachToParent, bindingComponent);
  }
}
