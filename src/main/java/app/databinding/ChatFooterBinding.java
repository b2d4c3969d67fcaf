/*
 * Holds typed references to the views of the chat footer layout and inflates that layout. Both
 * inflate overloads end in ViewDataBinding.inflateInternal with LayoutIds.chatFooter and cast the
 * result to this type. ChatFooterBindingImpl sets every final field once, through the constructor,
 * from views it looked up in the inflated tree. The two included layouts typed as view bindings
 * may be null, and the two typed as data bindings are declared non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.primary.LayoutIds;

import com.obrovan.core.uikit.view.stateview.StateTextView;

/**
 * app/databinding/ChatFooterBinding
 */
@SuppressWarnings("unchecked")
public abstract class ChatFooterBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final LinearLayout bubbleLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ItemMessageMedalBinding medalInclude;

  @NonNull
  public final Space spacer;

  @NonNull
  public final BaseTextBinding statusInclude;

  @NonNull
  public final StateTextView statusText;

  /**
   * Null when the inflated tree had no view with this include's ID, because the subclass binds it
   * only when that slot is filled.
   */
  @Nullable
  public final UserCardBinding timeInclude;

  @Nullable
  public final ItemMessageBadgeBinding badgeInclude;

  /**
   * The parameter order differs from the field order, so callers must follow this signature;
   * _localFieldCount goes straight to ViewDataBinding.
   */
  public ChatFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, Space spacer, ImageView iconImage, UserCardBinding timeInclude,
      LinearLayout bubbleLayout, ItemMessageMedalBinding medalInclude, LinearLayout footerLayout,
      ItemMessageBadgeBinding badgeInclude, BaseTextBinding statusInclude,
      StateTextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.spacer = spacer;
    this.iconImage = iconImage;
    this.timeInclude = timeInclude;
    this.bubbleLayout = bubbleLayout;
    this.medalInclude = medalInclude;
    this.footerLayout = footerLayout;
    this.badgeInclude = badgeInclude;
    this.statusInclude = statusInclude;
    this.statusText = statusText;
  }

  @NonNull
  public static ChatFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the default component from DataBindingUtil, which is null unless one was set there.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // The cast throws ClassCastException if the layout resolves to a binding of another type.
    return (ChatFooterBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.chatFooter, parent, attachToParent, bindingComponent);
  }
}
