/*
 * Binds the idStyleO layout, rooted at a StateConstraintLayout, to an icon, a title, a list, two
 * further texts and a loading view. inflate creates the tree and passes its root to bind, which
 * resolves those six children in constructor order and throws with the first missing view's
 * resource name.
 */
package app.ui.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrovan.core.uikit.view.UiKitLoadingView;
import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;

import app.ui.StyleIds;
import app.ui.DimenIds;

public final class StateListBinding implements ViewBinding {
  public final StateConstraintLayout rootView;

  /**
   * Looked up with DimenIds.iconImage, the same id PkBinding reads into its rightBadge.
   */
  public final ImageView emptyIcon;

  public final TextView titleView;

  public final RecyclerView listView;

  public final TextView subtitleView;

  public final TextView actionView;

  public final UiKitLoadingView loadingView;

  public StateListBinding(StateConstraintLayout rootView, ImageView emptyIcon, TextView titleView,
      RecyclerView listView, TextView subtitleView, TextView actionView,
      UiKitLoadingView loadingView) {
    this.rootView = rootView;
    this.emptyIcon = emptyIcon;
    this.titleView = titleView;
    this.listView = listView;
    this.subtitleView = subtitleView;
    this.actionView = actionView;
    this.loadingView = loadingView;
  }

  @Override
  public StateConstraintLayout getRoot() {
    return rootView;
  }

  public static StateListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with parent but attachToParent false keeps the inflated root as the value passed
    // to bind. addView attaches it afterwards only on request and then needs a non-null parent.
    View root = inflater.inflate(StyleIds.idStyleO, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StateListBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the missing view: with listRecycler
    // absent, the first two checks pass and the message names listRecycler.
    missingId: {
      id = DimenIds.iconImage;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = DimenIds.titleText;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = DimenIds.listRecycler;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = DimenIds.infoText;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = DimenIds.actionText;
      TextView actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      id = DimenIds.loadingView;
      UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The root is cast only here, after all six lookups succeed, so a root that is not a
      // StateConstraintLayout fails with ClassCastException.
      return new StateListBinding((StateConstraintLayout) rootView, emptyIcon, titleView,
          listView, subtitleView, actionView, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
