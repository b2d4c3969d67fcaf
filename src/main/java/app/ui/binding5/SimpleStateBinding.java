/*
 * Wraps a LinearLayout-rooted layout that holds one state-aware LinearLayout from the UI kit;
 * inflate builds the tree from the simple_state layout, and bind checks for that single child.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrovan.core.uikit.view.stateview.StateLinearLayout;

public final class SimpleStateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final StateLinearLayout state;

  public SimpleStateBinding(@NonNull LinearLayout root, @NonNull StateLinearLayout state) {
    this.root = root;
    this.state = state;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SimpleStateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so the parent supplies layout params, and addView
    // attaches it only when requested.
    View root = inflater.inflate(app.live.stage.LayoutIds.simple_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleStateBinding bind(@NonNull View rootView) {
    // With only one child there is no labelled block: a failed lookup throws at once, naming the
    // full resource name of simple_state_container.
    int id = app.live.stage.ViewIds.simple_state_container;
    StateLinearLayout state = ViewBindings.findChildViewById(rootView, id);
    if (state == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new SimpleStateBinding((LinearLayout) rootView, state);
  }
}
