package feature.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

import com.obrovan.core.uikit.view.UiKitSwitchButton;
import com.jalralio.feature.register.view.GenderSelectorViewA;

/**
 * Holds the gender step's views: three selectors of one type, a switch, a button and two texts.
 */
public final class GenderSelectBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final UiKitSwitchButton switchButton;

  @NonNull
  public final GenderSelectorViewA maleSelector;

  @NonNull
  public final GenderSelectorViewA femaleSelector;

  @NonNull
  public final GenderSelectorViewA otherSelector;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  public GenderSelectBinding(@NonNull ConstraintLayout root, @NonNull Button nextButton,
      @NonNull UiKitSwitchButton switchButton, @NonNull GenderSelectorViewA maleSelector,
      @NonNull GenderSelectorViewA femaleSelector, @NonNull GenderSelectorViewA otherSelector,
      @NonNull TextView firstText, @NonNull TextView secondText) {
    this.root = root;
    this.nextButton = nextButton;
    this.switchButton = switchButton;
    this.maleSelector = maleSelector;
    this.femaleSelector = femaleSelector;
    this.otherSelector = otherSelector;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static GenderSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent only supplies layout params.
    View root = inflater.inflate(LayoutIds.genderSelect, parent, false);
    if (attachToParent) {
      // NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenderSelectBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the error.
    int id;
    // The first missing view in this order is the one reported; later lookups are skipped.
    missingId: {
      id = ViewIds.actionButton;
      // nextButton uses the shared actionButton id, so a missing button is reported under that
      // name.
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = ViewIds.switchButton;
      UiKitSwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      // The three selectors share a type, so only their ids tell them apart; swapping ids swaps
      // the fields silently, without any exception.
      id = ViewIds.maleSelector;
      GenderSelectorViewA maleSelector = ViewBindings.findChildViewById(rootView, id);
      if (maleSelector == null) {
        break missingId;
      }

      id = ViewIds.femaleSelector;
      GenderSelectorViewA femaleSelector = ViewBindings.findChildViewById(rootView, id);
      if (femaleSelector == null) {
        break missingId;
      }

      id = ViewIds.otherSelector;
      GenderSelectorViewA otherSelector = ViewBindings.findChildViewById(rootView, id);
      if (otherSelector == null) {
        break missingId;
      }

      id = ViewIds.genderFirstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = ViewIds.genderSecondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new GenderSelectBinding((ConstraintLayout) rootView, nextButton, switchButton,
          maleSelector, femaleSelector, otherSelector, firstText, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
