/*
 * Declares the data-binding base for the refresh list layout. It holds five view references that a
 * subclass supplies from the inflated tree, and its static inflate methods load the layout through
 * the data binding library.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obrovan.core.uikit.view.UiKitLoadingView;
import com.obrovan.core.uikit.view.UiKitRefreshLayout;

import app.res.primary.LayoutIds;

public abstract class RefreshListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final UiKitRefreshLayout refreshLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final UiKitLoadingView loadingView;

  /**
   * Fields are assigned exactly as passed; RefreshListBindingImpl supplies them in this parameter
   * order from its binding slots, so any reordering here has to be mirrored there.
   */
  public RefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView emptyImage, RecyclerView listView, UiKitRefreshLayout refreshLayout,
      ConstraintLayout rootLayout, UiKitLoadingView loadingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyImage = emptyImage;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
    this.rootLayout = rootLayout;
    this.loadingView = loadingView;
  }

  @NonNull
  public static RefreshListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RefreshListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // inflateInternal inflates with no parent and attachToRoot false, then returns the binding for
    // that layout typed as RefreshListBinding.
    return ViewDataBinding.<RefreshListBinding>inflateInternal(inflater, LayoutIds.refresh_list, null, false, component);
  }
}
