/*
 * Holds a reference to the text item layout's single TextView, exposed as title, and inflates
 * LayoutIds.textItem through ViewDataBinding.inflateInternal, which returns the concrete subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.primary.LayoutIds;

/**
 * Abstract so that slot mapping and dirty-flag handling live in the subclass.
 */
public abstract class TextBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView title;

  public TextBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  /**
   * Explicit-component overload; the result is whatever binding inflateInternal creates for
   * LayoutIds.textItem.
   */
  @Deprecated
  @NonNull
  public static TextBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.textItem, root, attachToRoot, component);
  }

  /**
   * Uses the default DataBindingComponent; this is the overload to call in normal use.
   */
  @NonNull
  public static TextBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
