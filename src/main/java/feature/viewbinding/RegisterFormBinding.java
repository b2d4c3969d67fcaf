/*
 * Inflates register_nickname and binds its text input, icon, two text views and next button into
 * final fields. Inflation through either overload ends in bind. bind checks the five ids one after
 * another and calls the private constructor only when every lookup returned a view, so code
 * holding this object can read each field without null checks.
 */
package feature.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnetia.jalralio.R;

/**
 * The nickname step's views.
 */
public final class RegisterFormBinding implements ViewBinding {
  /**
   * Returned by getRoot. It comes from casting the view passed to bind, so the layout root must be
   * a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final Button btnNext;

  private RegisterFormBinding(@NonNull LinearLayout rootView, @NonNull EditText etInput, @NonNull ImageView iconImage, @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull Button btnNext) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.iconImage = iconImage;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated detached and added only when attachToParent is true, which then
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.register_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterFormBinding bind(@NonNull View rootView) {
    int id;
    // When a break fires, id holds the view that was being searched for. For example, with etInput
    // and iconImage found but secondText missing, the exception text is "Missing required view
    // with ID: " followed by the resource name of R.id.secondText; thirdText and btnNext are never
    // looked up.
    missingId: {
      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.thirdText;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      return new RegisterFormBinding((LinearLayout) rootView, etInput, iconImage, secondText, thirdText, btnNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
