/*
 * Inflates register_character_a and binds two text views, a flow layout and an action button into
 * final fields. Both inflate overloads end in bind, which looks the four ids up in order. It
 * reaches the private constructor only when all four are present; a missing one ends in a
 * NullPointerException naming it.
 */
package feature.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnetia.jalralio.R;
import com.obrovan.core.uikit.view.BaseFlowLayout;

/**
 * The character step's views (variant A).
 */
public final class ScrollFlowBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is obtained by casting bind's argument, so the layout root must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final BaseFlowLayout flowLayout;

  @NonNull
  public final Button actionButton;

  private ScrollFlowBinding(@NonNull LinearLayout rootView, @NonNull TextView firstText, @NonNull TextView secondText, @NonNull BaseFlowLayout flowLayout, @NonNull Button actionButton) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.flowLayout = flowLayout;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached, so the returned root is the layout itself. A true attachToParent then
    // adds it and needs a non-null parent.
    View root = inflater.inflate(R.layout.register_character_a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollFlowBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so the first null stops the chain. For example, if secondText
    // is missing, flowLayout and actionButton are never searched and the message names
    // R.id.secondText.
    missingId: {
      id = R.id.firstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.flowLayout;
      BaseFlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      return new ScrollFlowBinding((LinearLayout) rootView, firstText, secondText, flowLayout, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
