/*
 * Holds the barrier, content row, included time binding and tip value view of
 * LayoutIds.messageTip, and inflates that layout through the data binding library. tvTime is the
 * only nullable field; the other three are non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.primary.LayoutIds;

import com.obrovan.core.uikit.view.stateview.StateTextView;

public abstract class MessageTipBaseBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final LinearLayout llContent;

  @Nullable
  public final BaseTextBinding tvTime;

  @NonNull
  public final StateTextView tvValue;

  /**
   * Stores the four views by position after handing the first three arguments to ViewDataBinding.
   */
  public MessageTipBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, LinearLayout llContent, BaseTextBinding tvTime, StateTextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.llContent = llContent;
    this.tvTime = tvTime;
    this.tvValue = tvValue;
  }

  @NonNull
  public static MessageTipBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageTipBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates LayoutIds.messageTip and returns the binding the library creates for it. The
    // three-argument overload supplies the default component.
    return ViewDataBinding.<MessageTipBaseBinding>inflateInternal(inflater, LayoutIds.messageTip, root, attachToRoot, component);
  }
}
