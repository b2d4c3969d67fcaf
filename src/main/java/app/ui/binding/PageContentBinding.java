/*
 * Declares typed access to eight views of the page content layout, as a ViewDataBinding subclass.
 * The constructor passes the binding component, root and observed-field count to the base class
 * and stores each view in a final field. Creation goes through inflate, which fills in the default
 * component when none is given and asks the data binding library to build the binding for layout
 * page_content. Since this class is abstract, that call returns a subclass that fills these
 * fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obrovan.core.uikit.view.stateview.StateTextView;

import app.res.primary.LayoutIds;

public abstract class PageContentBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final StateTextView stateTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView footerView;

  /**
   * Stores the views in the order given; _localFieldCount goes unchanged to the base class, which
   * sizes its observed-field tracking by it.
   */
  public PageContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerView, LinearLayout containerLayout, StateTextView stateTextView,
      ImageView imageView, TextView titleView, TextView subtitleView, RecyclerView recyclerView,
      TextView footerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerView = dividerView;
    this.containerLayout = containerLayout;
    this.stateTextView = stateTextView;
    this.imageView = imageView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.recyclerView = recyclerView;
    this.footerView = footerView;
  }

  @NonNull
  public static PageContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component that DataBindingUtil currently holds as its default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PageContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params; with true, the inflated view is
    // also added to it.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.page_content, root, attachToRoot, component);
  }
}
