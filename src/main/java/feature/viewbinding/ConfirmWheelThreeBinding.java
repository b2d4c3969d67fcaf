package feature.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.contrarywind.view.WheelView;
import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;
import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

/**
 * Binding for confirmWheelThree. It matches the other two confirm-wheel bindings apart from the
 * layout and wheel IDs.
 */
public final class ConfirmWheelThreeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final WheelView wheelView;

  public ConfirmWheelThreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button confirmButton, @NonNull WheelView wheelView) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.wheelView = wheelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmWheelThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is this layout's root. If attachToParent
    // is true, parent must not be null.
    View root = inflater.inflate(LayoutIds.confirmWheelThree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmWheelThreeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The lookup uses ViewIds.confirmWheelThree. A layout that only has the confirmWheel or
      // confirmWheelTwo ID fails here with that name.
      id = ViewIds.confirmWheelThree;
      WheelView wheelView = ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }

      return new ConfirmWheelThreeBinding((ConstraintLayout) rootView, confirmButton, wheelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
