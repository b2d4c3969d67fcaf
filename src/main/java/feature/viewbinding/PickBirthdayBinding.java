/*
 * Inflates register_pick_birthday_dialog and exposes its birthday picker and two text views as
 * final fields. Callers either inflate through one of the two overloads, both of which end in
 * bind, or call bind directly on a root they inflated themselves. In every case bind must find all
 * three ids under that root before the private constructor runs.
 */
package feature.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalralio.feature.foundation.view.UiKitPickBirthdayView;
import com.melnetia.jalralio.R;

/**
 * The birthday dialog's views.
 */
public final class PickBirthdayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UiKitPickBirthdayView birthdayPicker;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView tvOk;

  private PickBirthdayBinding(@NonNull LinearLayout rootView, @NonNull UiKitPickBirthdayView birthdayPicker, @NonNull TextView secondText, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.birthdayPicker = birthdayPicker;
    this.secondText = secondText;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument overload passes a null parent and false, so the root is created without
    // parent layout parameters and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickBirthdayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.register_pick_birthday_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickBirthdayBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go birthdayPicker, then secondText, then tvOk, and id is reassigned before each. So
    // if only tvOk is absent, the NullPointerException thrown names R.id.tvOk.
    missingId: {
      id = R.id.birthdayPicker;
      UiKitPickBirthdayView birthdayPicker = ViewBindings.findChildViewById(rootView, id);
      if (birthdayPicker == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      return new PickBirthdayBinding((LinearLayout) rootView, birthdayPicker, secondText, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
