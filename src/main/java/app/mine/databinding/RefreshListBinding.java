/*
 * Declares typed fields for the refresh list layout: two icons, an action row, a loading view, a
 * refresh layout, a content area, a RecyclerView and an empty-state text. A subclass supplies the
 * views through the constructor, and inflate and inflateWithComponent build the binding through
 * ViewDataBinding.inflateInternal on LayoutIds.refreshList with no parent.
 */
package app.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obrovan.core.uikit.view.UiKitLoadingView;
import com.obrovan.core.uikit.view.UiKitRefreshLayout;

import app.res.primary.LayoutIds;

public abstract class RefreshListBinding extends ViewDataBinding {
  public final ImageView leftIcon;

  public final ImageView rightIcon;

  public final LinearLayout actionLayout;

  public final UiKitLoadingView loadingView;

  public final UiKitRefreshLayout refreshLayout;

  public final ConstraintLayout contentLayout;

  public final RecyclerView recyclerView;

  public final TextView emptyText;

  /**
   * Stores each view as given; the subclass decides which slot feeds which parameter, so each
   * field follows the parameter order.
   */
  public RefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftIcon, ImageView rightIcon, LinearLayout actionLayout, UiKitLoadingView loadingView,
      UiKitRefreshLayout refreshLayout, ConstraintLayout contentLayout, RecyclerView recyclerView,
      TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.actionLayout = actionLayout;
    this.loadingView = loadingView;
    this.refreshLayout = refreshLayout;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }

  @Deprecated
  public static RefreshListBinding inflateWithComponent(LayoutInflater inflater,
      Object bindingComponent) {
    // Passes a null parent and false, so the root comes back detached and must be added to a
    // container by the caller.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.refreshList, null, false, bindingComponent);
  }

  public static RefreshListBinding inflate(LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }
}
