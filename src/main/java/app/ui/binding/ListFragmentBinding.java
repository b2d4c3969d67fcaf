/*
 * Gives typed access to five views of the list fragment layout, on top of ViewDataBinding. The
 * constructor hands the binding component, root and observed-field count to the base class and
 * stores the views. inflate fills in the default component when none is given and asks the data
 * binding library to build the binding for layout list_fragment.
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
import androidx.recyclerview.widget.RecyclerView;

import com.obrovan.core.uikit.view.stateview.StateTextView;

import app.res.primary.LayoutIds;

public abstract class ListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final StateTextView stateTextView;

  @NonNull
  public final TextView subtitleView;

  /**
   * Argument order is fixed. ListFragmentBindingImpl, for example, passes slot 4 as recyclerView
   * and slot 1 as subtitleView.
   */
  public ListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, ImageView imageView, TextView titleView,
      StateTextView stateTextView, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.imageView = imageView;
    this.titleView = titleView;
    this.stateTextView = stateTextView;
    this.subtitleView = subtitleView;
  }

  @NonNull
  public static ListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with whatever default component DataBindingUtil currently holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root; when it is false, root only
    // shapes the view's layout params.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.list_fragment, root, attachToRoot, component);
  }
}
