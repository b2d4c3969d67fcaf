/*
 * Gives typed access to four children of a ConstraintLayout-rooted status panel: a state-aware
 * LinearLayout and two state-aware text views from the UI kit, plus an icon. inflate builds the
 * tree from the status_panel layout and passes it to bind, which throws on the first child it
 * cannot find and otherwise returns the binding.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrovan.core.uikit.view.stateview.StateLinearLayout;
import com.obrovan.core.uikit.view.stateview.StateTextView;

public final class StatusPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final StateLinearLayout panel;

  @NonNull
  public final StateTextView primaryText;

  @NonNull
  public final StateTextView secondaryText;

  /**
   * primaryText and secondaryText share a type, so their order in bind's call must match these
   * parameters, or the two are swapped with no error.
   */
  public StatusPanelBinding(@NonNull ConstraintLayout root, @NonNull StateLinearLayout panel,
      @NonNull StateTextView primaryText, @NonNull StateTextView secondaryText,
      @NonNull ImageView icon) {
    this.root = root;
    this.panel = panel;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static StatusPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so a parent can still supply layout params, and addView
    // attaches it only when attachToParent is true.
    View root = inflater.inflate(app.live.stage.LayoutIds.status_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusPanelBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing ID is reported.
    int id;
    missingId: {
      id = app.live.stage.ViewIds.status_panel_container;
      // Each lookup assigns to a concrete UI kit type, so a view with the right ID but another
      // class throws ClassCastException instead of reaching the missing-view message.
      StateLinearLayout panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = app.live.stage.ViewIds.status_panel_primary_text;
      StateTextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = app.live.stage.ViewIds.status_panel_secondary_text;
      StateTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = app.live.stage.ViewIds.status_panel_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new StatusPanelBinding((ConstraintLayout) rootView, panel, primaryText, secondaryText,
          icon);
    }
    // If the panel and primary text resolve but the secondary text does not, id is
    // status_panel_secondary_text and its full resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
