package feature.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

import com.jalralio.feature.foundation.view.UiKitPickBirthdayView;

/**
 * Holds a button and a birthday picker; only the three-argument inflate exists here.
 */
public final class PickBirthdayButtonBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final UiKitPickBirthdayView birthdayPicker;

  public PickBirthdayButtonBinding(@NonNull ConstraintLayout root, @NonNull Button confirmButton,
      @NonNull UiKitPickBirthdayView birthdayPicker) {
    this.root = root;
    this.confirmButton = confirmButton;
    this.birthdayPicker = birthdayPicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PickBirthdayButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater; parent only lends layout params.
    View root = inflater.inflate(LayoutIds.pickBirthdayButton, parent, false);
    if (attachToParent) {
      // NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickBirthdayButtonBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the error.
    int id;
    missingId: {
      // confirmButton uses the shared actionButton id, so the error for a missing button names
      // actionButton.
      id = ViewIds.actionButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = ViewIds.birthdayPicker;
      UiKitPickBirthdayView birthdayPicker = ViewBindings.findChildViewById(rootView, id);
      if (birthdayPicker == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a ConstraintLayout.
      return new PickBirthdayButtonBinding((ConstraintLayout) rootView, confirmButton,
          birthdayPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
