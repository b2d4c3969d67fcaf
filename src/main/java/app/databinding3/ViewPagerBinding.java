/*
 * Declares the views shared by bindings of the view pager layout, a ConstraintLayout root, a
 * panel, two text views and a ViewPager, as final fields. Its two inflate methods inflate that
 * layout through ViewDataBinding and cast the result to this type. The shorter one supplies the
 * default binding component.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.obrovan.core.uikit.view.stateview.StateTextView;

public abstract class ViewPagerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * A LinearLayout, stored as given by the subclass constructor.
   */
  @NonNull
  public final LinearLayout panel;

  @NonNull
  public final TextView textView;

  @NonNull
  public final StateTextView stateTextView;

  @NonNull
  public final ViewPager viewPager;

  public ViewPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, LinearLayout panel, TextView textView,
      StateTextView stateTextView, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.panel = panel;
    this.textView = textView;
    this.stateTextView = stateTextView;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast throws ClassCastException if the binding created for the viewPager layout is not a
    // ViewPagerBinding.
    return (ViewPagerBinding) ViewDataBinding.inflateInternal(inflater, res.LayoutIds.viewPager, root, attachToRoot, component);
  }
}
