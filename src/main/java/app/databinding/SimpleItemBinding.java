/*
 * Holds the icon and label views of the simple item layout and inflates LayoutIds.simpleItem. The
 * three-argument inflate adds DataBindingUtil's default component and forwards to the
 * four-argument form. That form casts whatever ViewDataBinding.inflateInternal returns. Both
 * fields are final and set once by a subclass through the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.primary.LayoutIds;

/**
 * app/databinding/SimpleItemBinding
 */
@SuppressWarnings("unchecked")
public abstract class SimpleItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView labelText;

  /**
   * Both views are stored as given, with no null check, although the fields are declared non-null.
   */
  public SimpleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.labelText = labelText;
  }

  @NonNull
  public static SimpleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The default component is null unless one was set through DataBindingUtil.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SimpleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // Throws ClassCastException if the inflated layout's binding is not this type.
    return (SimpleItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.simpleItem, parent, attachToParent, bindingComponent);
  }
}
