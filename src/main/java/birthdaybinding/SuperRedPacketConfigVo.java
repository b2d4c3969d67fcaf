/*
 * Binds the birthday picker layout uikit_pick_birthday. inflate inflates it and passes the root to
 * bind, which requires the year, month and day WheelViews, in that order, and wraps them with the
 * LinearLayout root. Callers reach the three wheels through the fields.
 */
package birthdaybinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.contrarywind.view.WheelView;
import com.melnetia.jalralio.R;

/**
 * The views of UiKitPickBirthdayView: the year, month and day wheels.
 */
public final class SuperRedPacketConfigVo implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelView yearWheel;

  @NonNull
  public final WheelView monthWheel;

  @NonNull
  public final WheelView dayWheel;

  private SuperRedPacketConfigVo(@NonNull LinearLayout rootView, @NonNull WheelView yearWheel, @NonNull WheelView monthWheel, @NonNull WheelView dayWheel) {
    this.rootView = rootView;
    this.yearWheel = yearWheel;
    this.monthWheel = monthWheel;
    this.dayWheel = dayWheel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuperRedPacketConfigVo inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuperRedPacketConfigVo inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches; the addView below does, so the root still gets LayoutParams
    // from parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.uikit_pick_birthday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuperRedPacketConfigVo bind(@NonNull View rootView) {
    int id;
    // A break leaves this block with id set to the wheel that was not found. For example, a layout
    // lacking monthWheel skips the dayWheel lookup, and the message names monthWheel.
    missingId: {
      id = R.id.yearWheel;
      WheelView yearWheel = ViewBindings.findChildViewById(rootView, id);
      if (yearWheel == null) {
        break missingId;
      }

      id = R.id.monthWheel;
      WheelView monthWheel = ViewBindings.findChildViewById(rootView, id);
      if (monthWheel == null) {
        break missingId;
      }

      id = R.id.dayWheel;
      WheelView dayWheel = ViewBindings.findChildViewById(rootView, id);
      if (dayWheel == null) {
        break missingId;
      }

      // Reached only when all three wheels exist; the cast requires a LinearLayout root.
      return new SuperRedPacketConfigVo((LinearLayout) rootView, yearWheel, monthWheel, dayWheel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
