/*
 * Inflates the register_gender_a layout and keeps typed references to its three gender selectors,
 * next button, switch button and text view. Callers use either inflate overload or call bind on a
 * view they inflated themselves. Both inflate paths end in bind, which looks each view up by id
 * below the root and passes all of them to the private constructor. Because the fields are final
 * and set once, a binding is only built complete: a layout lacking any of the six ids gives an
 * exception instead of a partly filled object.
 */
package feature.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.obrovan.core.uikit.view.UiKitSwitchButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalralio.feature.register.view.GenderSelectorViewA;
import com.melnetia.jalralio.R;

/**
 * The gender step's views (variant A).
 */
public final class GenderSelectBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind casts the view it is given to LinearLayout, so a
   * layout whose root is another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GenderSelectorViewA maleSelector;

  @NonNull
  public final GenderSelectorViewA femaleSelector;

  @NonNull
  public final GenderSelectorViewA otherSelector;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final UiKitSwitchButton switchButton;

  @NonNull
  public final TextView secondText;

  private GenderSelectBinding(@NonNull LinearLayout rootView, @NonNull GenderSelectorViewA maleSelector, @NonNull GenderSelectorViewA femaleSelector, @NonNull GenderSelectorViewA otherSelector, @NonNull Button nextButton, @NonNull UiKitSwitchButton switchButton, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.maleSelector = maleSelector;
    this.femaleSelector = femaleSelector;
    this.otherSelector = otherSelector;
    this.nextButton = nextButton;
    this.switchButton = switchButton;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenderSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenderSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout parameters. Attaching is
    // left to addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.register_gender_a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenderSelectBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id is reassigned before each one, so on the first null the
    // break leaves id naming that missing view. For example, if the male and female selectors are
    // found but otherSelector is absent, the message ends with the resource name of
    // R.id.otherSelector.
    missingId: {
      id = R.id.maleSelector;
      GenderSelectorViewA maleSelector = ViewBindings.findChildViewById(rootView, id);
      if (maleSelector == null) {
        break missingId;
      }

      id = R.id.femaleSelector;
      GenderSelectorViewA femaleSelector = ViewBindings.findChildViewById(rootView, id);
      if (femaleSelector == null) {
        break missingId;
      }

      id = R.id.otherSelector;
      GenderSelectorViewA otherSelector = ViewBindings.findChildViewById(rootView, id);
      if (otherSelector == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.switchButton;
      UiKitSwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      return new GenderSelectBinding((LinearLayout) rootView, maleSelector, femaleSelector, otherSelector, nextButton, switchButton, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
