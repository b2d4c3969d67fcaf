/*
 * Exposes the loading_list views: two ImageViews, a UiKitLoadingView and a RecyclerView. The
 * static inflate methods pass LayoutIds.loading_list to ViewDataBinding.inflateInternal, which
 * creates the view tree and a concrete binding whose constructor fills these final fields.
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

import app.res.primary.LayoutIds;

public abstract class LoadingListBinding extends ViewDataBinding {

  @NonNull
  public final ImageView bottomImage;

  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView topImage;

  /**
   * The argument order is bottomImage, topImage, loadingView, recyclerView, and a subclass must
   * pass its views in exactly this order.
   */
  public LoadingListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bottomImage, ImageView topImage, UiKitLoadingView loadingView,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomImage = bottomImage;
    this.topImage = topImage;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static LoadingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The three-argument form always uses the default component from DataBindingUtil.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoadingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<LoadingListBinding>inflateInternal(inflater, LayoutIds.loading_list, parent, attachToParent, component);
  }
}
