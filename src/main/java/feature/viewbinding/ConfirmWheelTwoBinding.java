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
 * Binding for confirmWheelTwo. It has the same shape as ConfirmWheelBinding but is a different
 * layout with its own wheel ID.
 */
public final class ConfirmWheelTwoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final WheelView wheelView;

  public ConfirmWheelTwoBinding(@NonNull ConstraintLayout rootView,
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
  public static ConfirmWheelTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand when requested, so bind always gets the layout root. A
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(LayoutIds.confirmWheelTwo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmWheelTwoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // Only the wheel ID differs from the other confirm layouts. confirmButton is reused by all
      // three.
      id = ViewIds.confirmWheelTwo;
      WheelView wheelView = ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }

      return new ConfirmWheelTwoBinding((ConstraintLayout) rootView, confirmButton, wheelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
