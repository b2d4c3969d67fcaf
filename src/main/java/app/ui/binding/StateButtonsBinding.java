/*
 * Wraps the state_buttons layout, a StateConstraintLayout root with two buttons and a title. bind
 * looks up first_button, second_button and state_title_text in that order and throws naming the
 * first one missing. Both inflate overloads inflate LayoutIds.state_buttons and pass the result
 * through bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;

import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

/**
 * UI StateButtonsView.
 */
public final class StateButtonsBinding implements ViewBinding {
  @NonNull
  public final StateConstraintLayout root;

  /**
   * Holds the view found under first_button.
   */
  @NonNull
  public final Button tvCancel;

  /**
   * Holds the view found under second_button.
   */
  @NonNull
  public final Button tvOk;

  @NonNull
  public final TextView titleText;

  public StateButtonsBinding(@NonNull StateConstraintLayout root, @NonNull Button tvCancel,
      @NonNull Button tvOk, @NonNull TextView titleText) {
    this.root = root;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public StateConstraintLayout getRoot() {
    return root;
  }

  @SuppressWarnings("PointlessNullableCheck")
  @NonNull
  public static StateButtonsBinding bind(@NonNull View view) {
    Button tvCancel = ViewBindings.findChildViewById(view, ViewIds.first_button);
    if (tvCancel == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          view.getResources().getResourceName(ViewIds.first_button)));
    }

    Button tvOk = ViewBindings.findChildViewById(view, ViewIds.second_button);
    if (tvOk == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          view.getResources().getResourceName(ViewIds.second_button)));
    }

    TextView titleText = ViewBindings.findChildViewById(view, ViewIds.state_title_text);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          view.getResources().getResourceName(ViewIds.state_title_text)));
    }

    // The root cast comes last, so a root that is not a StateConstraintLayout throws
    // ClassCastException only after all three children are found.
    return new StateButtonsBinding((StateConstraintLayout) view, tvCancel, tvOk,
        titleText);
  }

  @NonNull
  public static StateButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StateButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.state_buttons, parent, false);
    // A true attachToParent with a null parent makes addView run on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
