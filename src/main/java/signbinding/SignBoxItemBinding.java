/*
 * View binding for the sign-in day box layout. It is built either by inflating the layout or by
 * binding a root that is already inflated. bind looks up four children by id and stops at the
 * first one that is missing. The returned object holds the ConstraintLayout root and the four
 * views, all non-null.
 */
package signbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnetia.jalralio.R;

/**
 * View binding of res/layout/live_sign_box_item.xml: the views the live screens look up by id.
 */
public final class SignBoxItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dayLabel;

  @NonNull
  public final TextView descText;

  @NonNull
  public final View doneMark;

  @NonNull
  public final ImageView icon;

  /**
   * Private, so every instance comes from bind, which has already confirmed that all four views
   * exist.
   */
  private SignBoxItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dayLabel, @NonNull TextView descText, @NonNull View doneMark, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.dayLabel = dayLabel;
    this.descText = descText;
    this.doneMark = doneMark;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignBoxItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the layout's root params are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignBoxItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false. With false, inflate returns the new root rather
    // than the parent, so bind receives the layout's own root. When attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.live_sign_box_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignBoxItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. On a miss, break leaves the labeled block with
    // id still naming that view. For example, if day_label and desc_text are found but done_mark
    // is not, the error names done_mark and icon is never looked up.
    missingId: {
      id = R.id.day_label;
      TextView dayLabel = ViewBindings.findChildViewById(rootView, id);
      if (dayLabel == null) {
        break missingId;
      }

      id = R.id.desc_text;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.done_mark;
      View doneMark = ViewBindings.findChildViewById(rootView, id);
      if (doneMark == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with a different root type fails here
      // with a ClassCastException rather than with a missing-id error.
      return new SignBoxItemBinding((ConstraintLayout) rootView, dayLabel, descText, doneMark, icon);
    }
    // Reached only through break. It turns the stored id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
