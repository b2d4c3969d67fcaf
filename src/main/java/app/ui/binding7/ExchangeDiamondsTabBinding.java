/*
 * Binds a tab whose FrameLayout root holds a product RecyclerView, two loading views and a
 * placeholder view, all required. inflate builds the tab and gives its root to bind. bind checks
 * the four ids in order and throws naming the first absent one. The loading and placeholder views
 * are held as their UI kit types, so callers can use those classes' methods without casting.
 */
package app.ui.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.R;
import com.obrovan.core.uikit.view.UiKitLoadingView;
import com.obrovan.core.uikit.view.UiKitPlaceholderView;

/**
 * Binds R.layout.exchange_diamonds_tab: the exchange items grid with its loading and placeholder views.
 */
public final class ExchangeDiamondsTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView productList;

  /**
   * The two loading views are distinct, found under productLoadingView and exchangeLoadingView, so
   * changing one's visibility does not touch the other.
   */
  @NonNull
  public final UiKitLoadingView productLoadingView;

  @NonNull
  public final UiKitLoadingView exchangeLoadingView;

  @NonNull
  public final UiKitPlaceholderView placeholderView;

  private ExchangeDiamondsTabBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView productList, @NonNull UiKitLoadingView productLoadingView, @NonNull UiKitLoadingView exchangeLoadingView, @NonNull UiKitPlaceholderView placeholderView) {
    this.rootView = rootView;
    this.productList = productList;
    this.productLoadingView = productLoadingView;
    this.exchangeLoadingView = exchangeLoadingView;
    this.placeholderView = placeholderView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExchangeDiamondsTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent, so no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExchangeDiamondsTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching, so bind gets the layout root. addView runs only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.exchange_diamonds_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExchangeDiamondsTabBinding bind(@NonNull View rootView) {
    int id;
    // Order is productList, productLoadingView, exchangeLoadingView, placeholderView. For example,
    // a layout missing both loading views reports productLoadingView and never looks up the rest.
    missingId: {
      id = R.id.productList;
      RecyclerView productList = ViewBindings.findChildViewById(rootView, id);
      if (productList == null) {
        break missingId;
      }

      id = R.id.productLoadingView;
      UiKitLoadingView productLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (productLoadingView == null) {
        break missingId;
      }

      id = R.id.exchangeLoadingView;
      UiKitLoadingView exchangeLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (exchangeLoadingView == null) {
        break missingId;
      }

      id = R.id.placeholderView;
      UiKitPlaceholderView placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      // The root must be a FrameLayout. The cast runs only after all four views are found, so a
      // wrong root type throws ClassCastException here.
      return new ExchangeDiamondsTabBinding((FrameLayout) rootView, productList, productLoadingView, exchangeLoadingView, placeholderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
