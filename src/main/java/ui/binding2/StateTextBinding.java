/*
 * Abstract data-binding base for the stateText layout, exposing a StateTextView, a Space and a
 * label TextView. Both inflate methods end in ViewDataBinding.inflateInternal, which returns the
 * binding the data-binding library creates for that layout. StateTextConstraintBinding in this
 * package supplies the concrete constructor.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obrovan.core.uikit.view.stateview.StateTextView;

import app.res.primary.LayoutIds;

public abstract class StateTextBinding extends ViewDataBinding {
  @NonNull
  public final StateTextView stateText;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView labelText;

  public StateTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StateTextView stateText, Space spacer, TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stateText = stateText;
    this.spacer = spacer;
    this.labelText = labelText;
  }

  @NonNull
  public static StateTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil, which may be null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StateTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast requires that the binding returned for LayoutIds.stateText be a StateTextBinding
    // subclass.
    return (StateTextBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.stateText, root,
        attachToRoot, component);
  }
}
