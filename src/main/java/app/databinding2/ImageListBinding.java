/*
 * Holds the four id-bearing views of the image_list layout: an ImageView, a UiKitRefreshLayout, a
 * UiKitLoadingView and a RecyclerView. The inflate methods route through
 * ViewDataBinding.inflateInternal with that layout id, which creates the views and the concrete
 * binding that fills these fields.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obrovan.core.uikit.view.UiKitLoadingView;
import com.obrovan.core.uikit.view.UiKitRefreshLayout;

import app.res.primary.LayoutIds;

public abstract class ImageListBinding extends ViewDataBinding {

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final UiKitRefreshLayout refreshLayout;

  /**
   * Takes the views in the order imageView, refreshLayout, loadingView, recyclerView, which
   * differs from the field declaration order. Callers pass them by position.
   */
  public ImageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, UiKitRefreshLayout refreshLayout, UiKitLoadingView loadingView,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.refreshLayout = refreshLayout;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ImageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The component may be null. It is handed to the new binding for use by its binding adapters.
    return ViewDataBinding.<ImageListBinding>inflateInternal(inflater, LayoutIds.image_list, parent, attachToParent, component);
  }
}
