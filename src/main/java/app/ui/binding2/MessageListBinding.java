/*
 * Declares final view fields for the layout held by LayoutIds.layoutId1: a root and a content
 * ConstraintLayout, a title, an image, a refresh layout, a recycler view, an empty view and a
 * loading view. MessageListBindingImpl fills them. The static factories call
 * ViewDataBinding.inflateInternal and cast the result, so that layout has to resolve to a
 * MessageListBinding subclass or the cast throws.
 */
package app.ui.binding2;

import app.res.primary.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynovo.jalralio.feature.message.base.view.EmptyView;
import com.obrovan.core.uikit.view.UiKitLoadingView;
import com.obrovan.core.uikit.view.UiKitRefreshLayout;
import com.obrovan.core.uikit.view.recycleview.UiKitExposeRecyclerView;

@SuppressWarnings("all")
public abstract class MessageListBinding extends ViewDataBinding {

  public final ImageView imageView;

  public final EmptyView emptyView;

  public final ConstraintLayout rootLayout;

  public final ConstraintLayout contentLayout;

  public final UiKitLoadingView loadingView;

  public final UiKitExposeRecyclerView recyclerView;

  public final UiKitRefreshLayout refreshLayout;

  public final TextView titleText;

  /**
   * Stores each view in its field in argument order; MessageListBindingImpl supplies the arguments
   * from its mapped bindings array.
   */
  public MessageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, EmptyView emptyView, ConstraintLayout rootLayout,
      ConstraintLayout contentLayout, UiKitLoadingView loadingView,
      UiKitExposeRecyclerView recyclerView, UiKitRefreshLayout refreshLayout,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.emptyView = emptyView;
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleText = titleText;
  }

  /**
   * Inflates with a null parent and without attaching, so no parent layout params apply and the
   * caller has to add the root view itself.
   */
  @Deprecated
  public static MessageListBinding inflate(LayoutInflater inflater,
      Object component) {
    return (MessageListBinding)inflateInternal(inflater, LayoutIds.layoutId1, null, false, component);
  }

  /**
   * Uses DataBindingUtil's default component and delegates to the deprecated inflate.
   */
  public static MessageListBinding inflateDefault(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
}
