/*
 * Typed view references for one entry of the gift count menu: a TextView and a divider View inside
 * a LinearLayout root. inflate produces the layout and bind resolves both children by ID. bind
 * throws NullPointerException with the resource name of the first child that is missing.
 */
package app.gift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnetia.jalralio.R;

/**
 * Binds R.layout.gift_number_item: one count of the gift count menu.
 */
public final class ItemNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNumber;

  /**
   * Declared as plain View, so the divider's concrete widget type can change without touching this
   * class.
   */
  @NonNull
  public final View divider;

  private ItemNumberBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNumber, @NonNull View divider) {
    this.rootView = rootView;
    this.tvNumber = tvNumber;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.gift_number_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNumberBinding bind(@NonNull View rootView) {
    int id;
    // Text is looked up first, then the divider; if both are absent, only gift_number_text is
    // reported.
    missingId: {
      id = R.id.gift_number_text;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.gift_number_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root element throws ClassCastException.
      return new ItemNumberBinding((LinearLayout) rootView, tvNumber, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
