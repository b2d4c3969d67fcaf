/*
 * Gives typed access to two icons, a title and a state text, as a ViewDataBinding subclass. The
 * constructor hands the component, root and observed-field count to the base class, then stores
 * each view. inflate fills in the default component when none is given and asks the data binding
 * library to build the binding for layout two_icon.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obrovan.core.uikit.view.stateview.StateTextView;

import app.res.primary.LayoutIds;

public abstract class TwoIconBinding extends ViewDataBinding {
  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final StateTextView stateTextView;

  /**
   * Both icons share the ImageView type, so swapping leftIcon and rightIcon in a call still
   * compiles; only the position keeps them apart.
   */
  public TwoIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftIcon, ImageView rightIcon, TextView titleView, StateTextView stateTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.titleView = titleView;
    this.stateTextView = stateTextView;
  }

  @NonNull
  public static TwoIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with whatever default component DataBindingUtil currently holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TwoIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies the layout params of the inflated view.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.two_icon, root, attachToRoot, component);
  }
}
