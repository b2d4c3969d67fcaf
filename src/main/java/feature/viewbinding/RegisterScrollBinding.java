/*
 * Inflates register_character and binds its text view, flow layout and an included bar into final
 * fields. Both inflate overloads end in bind. bind finds the two direct views, then the include's
 * view, and wraps that view with RegisterBackConfirmBinding.bind before constructing this object.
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
import com.melnetia.jalralio.R;
import com.obrovan.core.uikit.view.BaseFlowLayout;

/**
 * The character step's views.
 */
public final class RegisterScrollBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final BaseFlowLayout flowLayout;

  @NonNull
  public final RegisterBackConfirmBinding includedBar;

  private RegisterScrollBinding(@NonNull LinearLayout rootView, @NonNull TextView firstText, @NonNull BaseFlowLayout flowLayout, @NonNull RegisterBackConfirmBinding includedBar) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.flowLayout = flowLayout;
    this.includedBar = includedBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterScrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterScrollBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached. A true attachToParent adds it through addView and so requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.register_character, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterScrollBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id on the view just sought. For example, with firstText and flowLayout
    // present but no includedBar view, the exception names R.id.includedBar and no nested binding
    // is built.
    missingId: {
      id = R.id.firstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.flowLayout;
      BaseFlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.includedBar;
      // Looked up as a plain View and checked for null before the nested bind receives it, so the
      // nested binding is always handed an existing view.
      View includedBarView = ViewBindings.findChildViewById(rootView, id);
      if (includedBarView == null) {
        break missingId;
      }
      RegisterBackConfirmBinding includedBar = RegisterBackConfirmBinding.bind(includedBarView);

      return new RegisterScrollBinding((LinearLayout) rootView, firstText, flowLayout, includedBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
