/*
 * Exposes the thirteen views of the content layout as typed final fields on a ViewDataBinding. The
 * constructor gives the binding component, root and observed-field count to the base class and
 * stores each view. The inflate overloads create the layout with no parent and let the data
 * binding library build the concrete binding from the layout id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obrovan.core.uikit.view.UiKitLoadingView;
import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;

import app.res.primary.LayoutIds;

public abstract class ContentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final StateConstraintLayout stateLayout;

  /**
   * This class has two RecyclerView fields, recyclerView and listView, so callers must choose by
   * field name rather than by type.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView footerView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView statusView;

  /**
   * Views must be passed in this declared order, not in layout order. ContentLayoutBindingImpl,
   * for example, passes slot 12 first as button and slot 6 last as statusView.
   */
  public ContentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, EditText inputEdit, ImageView imageView, StateConstraintLayout stateLayout,
      RecyclerView recyclerView, TextView titleView, TextView subtitleView,
      UiKitLoadingView loadingView, TextView emptyView, RecyclerView listView, TextView footerView,
      ConstraintLayout contentLayout, TextView statusView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.inputEdit = inputEdit;
    this.imageView = imageView;
    this.stateLayout = stateLayout;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.loadingView = loadingView;
    this.emptyView = emptyView;
    this.listView = listView;
    this.footerView = footerView;
    this.contentLayout = contentLayout;
    this.statusView = statusView;
  }

  @NonNull
  public static ContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Only the inflater is taken: there is no parent argument, and the default component from
    // DataBindingUtil is used.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, LayoutInflater ignores the root's layout_
    // attributes from the XML. The container the view is later added to decides its params.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.content_layout, null, false, component);
  }
}
