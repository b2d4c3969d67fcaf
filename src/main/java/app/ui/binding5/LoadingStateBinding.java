/*
 * Gives typed access to the seven children of a loading-state layout whose root is a state-aware
 * ConstraintLayout from the UI kit: five text views, a LinearLayout of actions and a loading
 * indicator. inflate creates the tree from the loading_state layout and passes it to bind, which
 * checks every child before building the binding and throws on the first one absent.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrovan.core.uikit.view.UiKitLoadingView;
import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;

public final class LoadingStateBinding implements ViewBinding {
  @NonNull
  public final StateConstraintLayout root;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  /**
   * Parameters arrive in bind's lookup order (title, subtitle, actions, action text, loader,
   * footer, hint), which differs from the field order; five of them are TextViews, so a misplaced
   * argument still compiles.
   */
  public LoadingStateBinding(@NonNull StateConstraintLayout root, @NonNull TextView titleView,
      @NonNull TextView subtitleView, @NonNull LinearLayout actionsLayout,
      @NonNull TextView actionText, @NonNull UiKitLoadingView loadingView,
      @NonNull TextView footerText, @NonNull TextView hintText) {
    this.root = root;
    this.actionText = actionText;
    this.actionsLayout = actionsLayout;
    this.footerText = footerText;
    this.hintText = hintText;
    this.loadingView = loadingView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public StateConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LoadingStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so a non-null parent still supplies layout params, and
    // addView attaches it only when attachToParent is true.
    View root = inflater.inflate(app.live.stage.LayoutIds.loading_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingStateBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing ID is reported.
    int id;
    // Leaving the block early keeps id set to the child that was not found; the return below is
    // reached only when all seven lookups succeed.
    missingId: {
      id = app.live.stage.ViewIds.loading_state_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = app.live.stage.ViewIds.loading_state_subtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = app.live.stage.ViewIds.loading_state_actions;
      LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = app.live.stage.ViewIds.loading_state_action_text;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = app.live.stage.ViewIds.loading_state_loading_view;
      // The loading view is assigned to its UI kit type, so a view with this ID but of another
      // class throws ClassCastException here instead of reaching the missing-view path.
      UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = app.live.stage.ViewIds.loading_state_footer;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = app.live.stage.ViewIds.loading_state_hint;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The cast requires the root to be a StateConstraintLayout, and getRoot returns it with that
      // type.
      return new LoadingStateBinding((StateConstraintLayout) rootView, titleView, subtitleView,
          actionsLayout, actionText, loadingView, footerText, hintText);
    }
    // If, say, title and subtitle resolve but the actions row does not, id is
    // loading_state_actions and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
