/*
 * Holds typed references to the shared message-item layout. That layout includes a user card
 * header and a time row, each wrapped in its own binding, around a content area with avatar, name,
 * time and count texts. inflate hands LayoutIds.commonItem to ViewDataBinding.inflateInternal and
 * returns the concrete subclass. The subclass passes every view and nested binding to the
 * constructor, which assigns the final fields once.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obrovan.core.uikit.view.UikitImageView;
import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;

import app.res.primary.LayoutIds;

/**
 * Abstract base whose nested bindings, headerBinding and timeBinding, let callers reach the
 * included layouts' views through their own binding types.
 */
public abstract class CommonItemBindingBase extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Space spacer;

  /**
   * Nullable because the subclass builds it only when the header view exists in the inflated
   * layout and passes null otherwise.
   */
  @Nullable
  public final UserCardBinding headerBinding;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ConstraintLayout rootContent;

  /**
   * Binding of the included time layout. The subclass both executes and invalidates it together
   * with this binding.
   */
  @Nullable
  public final BaseTextBinding timeBinding;

  @NonNull
  public final UikitImageView avatarView;

  @NonNull
  public final StateConstraintLayout stateLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView countText;

  /**
   * Assigns fields in the order given and does no checks of its own, so which arguments may be
   * null is decided entirely by the subclass.
   */
  public CommonItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, Space spacer, UserCardBinding headerBinding,
      LinearLayout contentLayout, ConstraintLayout rootContent,
      BaseTextBinding timeBinding, UikitImageView avatarView,
      StateConstraintLayout stateLayout, View divider, TextView nameText, TextView timeText,
      TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.spacer = spacer;
    this.headerBinding = headerBinding;
    this.contentLayout = contentLayout;
    this.rootContent = rootContent;
    this.timeBinding = timeBinding;
    this.avatarView = avatarView;
    this.stateLayout = stateLayout;
    this.divider = divider;
    this.nameText = nameText;
    this.timeText = timeText;
    this.countText = countText;
  }

  /**
   * Inflates LayoutIds.commonItem with an explicit DataBindingComponent and returns the binding
   * that inflateInternal creates.
   */
  @Deprecated
  @NonNull
  public static CommonItemBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.commonItem, root, attachToRoot, component);
  }

  /**
   * Uses the default component from DataBindingUtil, the usual entry point for inflating this
   * item.
   */
  @NonNull
  public static CommonItemBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
