/*
 * Inflates register_education and binds its wheel view and confirm button into final fields behind
 * a LinearLayout root. Both inflate overloads end in bind, which must find both ids before
 * constructing the object.
 */
package feature.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.contrarywind.view.WheelView;
import com.melnetia.jalralio.R;

/**
 * The education step's wheel and confirm button.
 */
public final class WheelPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelView wheelView;

  @NonNull
  public final Button confirmButton;

  private WheelPickerBinding(@NonNull LinearLayout rootView, @NonNull WheelView wheelView, @NonNull Button confirmButton) {
    this.rootView = rootView;
    this.wheelView = wheelView;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WheelPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WheelPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached. A true attachToParent adds the root through addView and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.register_education, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WheelPickerBinding bind(@NonNull View rootView) {
    int id;
    // wheelView is looked up first, so when both views are missing the exception names
    // R.id.wheelView. If only confirmButton is missing, id has moved on to R.id.confirmButton
    // before the break.
    missingId: {
      id = R.id.wheelView;
      WheelView wheelView = ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new WheelPickerBinding((LinearLayout) rootView, wheelView, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
