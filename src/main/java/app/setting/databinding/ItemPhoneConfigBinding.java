/*
 * Binds the country row layout. inflate builds the view tree and hands its root to bind, which
 * finds the flag image and the two text views by id and keeps them in final fields for the adapter
 * to fill. A missing view fails at once, with its resource name, so no field is left null.
 */
package app.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnetia.jalralio.R;

/**
 * A country row of the country-code list: flag, name and calling code.
 */
public final class ItemPhoneConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  private ItemPhoneConfigBinding(@NonNull LinearLayout rootView, @NonNull ImageView img, @NonNull TextView tvName, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.img = img;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhoneConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the call returns the row's own root, which bind needs. The parent
    // still supplies layout params, and the view is added to it by hand.
    View root = inflater.inflate(R.layout.item_phone_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneConfigBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labelled block skips the return and leaves id holding the first view not
    // found.
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      return new ItemPhoneConfigBinding((LinearLayout) rootView, img, tvName, tvNumber);
    }
    // Example: img and tvName are found but tvNumber is absent, so id is R.id.tvNumber and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
