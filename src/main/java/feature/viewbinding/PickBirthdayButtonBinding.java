/*
 * Inflates register_birthday and binds its birthday picker and next button into final fields
 * behind a LinearLayout root. Both inflate overloads end in bind, which resolves the two ids in
 * order and builds the object only when both are found.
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
import com.jalralio.feature.foundation.view.UiKitPickBirthdayView;
import com.melnetia.jalralio.R;

/**
 * The birthday step's views.
 */
public final class PickBirthdayButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UiKitPickBirthdayView birthdayPicker;

  @NonNull
  public final Button btnNext;

  private PickBirthdayButtonBinding(@NonNull LinearLayout rootView, @NonNull UiKitPickBirthdayView birthdayPicker, @NonNull Button btnNext) {
    this.rootView = rootView;
    this.birthdayPicker = birthdayPicker;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickBirthdayButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickBirthdayButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps the returned view as the inflated
    // root. Setting attachToParent to true requires a non-null parent.
    View root = inflater.inflate(R.layout.register_birthday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickBirthdayButtonBinding bind(@NonNull View rootView) {
    int id;
    // If birthdayPicker is missing, the break happens before btnNext is looked up. So when both
    // are absent, the exception names the earlier id, R.id.birthdayPicker.
    missingId: {
      id = R.id.birthdayPicker;
      UiKitPickBirthdayView birthdayPicker = ViewBindings.findChildViewById(rootView, id);
      if (birthdayPicker == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      return new PickBirthdayButtonBinding((LinearLayout) rootView, birthdayPicker, btnNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
