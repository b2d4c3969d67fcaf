/*
 * Gives typed access to the recycler, header, state text and footer views of a layout, as a
 * ViewDataBinding subclass. The constructor stores the views after the base class receives the
 * component, root and observed-field count. inflate fills in the default component and asks the
 * data binding library to build the binding for layout dialog_social_goals.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obrovan.core.uikit.view.stateview.StateTextView;

import com.melnetia.jalralio.R;
import app.res.primary.LayoutIds;

public abstract class RecyclerListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView headerView;

  @NonNull
  public final StateTextView stateTextView;

  @NonNull
  public final TextView footerView;

  /**
   * RecyclerListBindingImpl passes slots 4, 2, 3 and 1 in this order, so the parameter position
   * decides which field each view lands in.
   */
  public RecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView headerView, StateTextView stateTextView,
      TextView footerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.headerView = headerView;
    this.stateTextView = stateTextView;
    this.footerView = footerView;
  }

  @NonNull
  public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with whatever default component DataBindingUtil currently holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is taken from R.layout, so this binding is tied to the dialog_social_goals
    // resource.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_social_goals, root, attachToRoot, component);
  }
}
