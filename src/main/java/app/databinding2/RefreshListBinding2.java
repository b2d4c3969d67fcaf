/*
 * Provides typed access to the views of the subscribe_list layout and a way to inflate it. The
 * inflate methods take no parent, so inflateInternal always creates a detached view tree, and the
 * caller attaches the returned binding's root itself.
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

/**
 * Holds the views of LayoutIds.subscribe_list by role. Each field is final and is assigned once, in
 * the constructor.
 */
public abstract class RefreshListBinding2 extends ViewDataBinding {

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final UiKitRefreshLayout refreshLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final UiKitLoadingView loadingView;

  /**
   * Besides the outer root, the layout holds its own ConstraintLayout, which is stored as
   * rootLayout. Subclasses must follow the argument order given here.
   */
  public RefreshListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, RecyclerView recyclerView, UiKitRefreshLayout refreshLayout,
      ConstraintLayout rootLayout, UiKitLoadingView loadingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rootLayout = rootLayout;
    this.loadingView = loadingView;
  }

  @NonNull
  public static RefreshListBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Passes the default component registered with DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RefreshListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToParent false, the root's layout attributes from the XML are
    // not turned into layout parameters until the view is added to a parent.
    return ViewDataBinding.<RefreshListBinding2>inflateInternal(inflater, LayoutIds.subscribe_list, null, false, component);
  }
}
