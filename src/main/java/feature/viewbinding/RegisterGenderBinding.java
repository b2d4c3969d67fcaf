package feature.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.obrovan.core.uikit.view.UiKitSwitchButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalralio.feature.register.view.GenderSelectorView;
import com.melnetia.jalralio.R;

/**
 * The gender step's views: own gender and the genders to meet.
 */
public final class RegisterGenderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final GenderSelectorView maleSelector;

  @NonNull
  public final GenderSelectorView femaleSelector;

  @NonNull
  public final GenderSelectorView nonBinarySelector;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final GenderSelectorView maleMeetSelector;

  @NonNull
  public final GenderSelectorView femaleMeetSelector;

  @NonNull
  public final GenderSelectorView nonBinaryMeetSelector;

  @NonNull
  public final RegisterBackNextBinding content;

  @NonNull
  public final GenderSelectorView otherSelector;

  @NonNull
  public final UiKitSwitchButton switchButton;

  @NonNull
  public final TextView secondText;

  private RegisterGenderBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull GenderSelectorView maleSelector, @NonNull GenderSelectorView femaleSelector, @NonNull GenderSelectorView nonBinarySelector, @NonNull TextView subtitleText, @NonNull GenderSelectorView maleMeetSelector, @NonNull GenderSelectorView femaleMeetSelector, @NonNull GenderSelectorView nonBinaryMeetSelector, @NonNull RegisterBackNextBinding content, @NonNull GenderSelectorView otherSelector, @NonNull UiKitSwitchButton switchButton, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.maleSelector = maleSelector;
    this.femaleSelector = femaleSelector;
    this.nonBinarySelector = nonBinarySelector;
    this.subtitleText = subtitleText;
    this.maleMeetSelector = maleMeetSelector;
    this.femaleMeetSelector = femaleMeetSelector;
    this.nonBinaryMeetSelector = nonBinaryMeetSelector;
    this.content = content;
    this.otherSelector = otherSelector;
    this.switchButton = switchButton;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterGenderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.register_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterGenderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.maleSelector;
      GenderSelectorView maleSelector = ViewBindings.findChildViewById(rootView, id);
      if (maleSelector == null) {
        break missingId;
      }

      id = R.id.femaleSelector;
      GenderSelectorView femaleSelector = ViewBindings.findChildViewById(rootView, id);
      if (femaleSelector == null) {
        break missingId;
      }

      id = R.id.nonBinarySelector;
      GenderSelectorView nonBinarySelector = ViewBindings.findChildViewById(rootView, id);
      if (nonBinarySelector == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.maleMeetSelector;
      GenderSelectorView maleMeetSelector = ViewBindings.findChildViewById(rootView, id);
      if (maleMeetSelector == null) {
        break missingId;
      }

      id = R.id.femaleMeetSelector;
      GenderSelectorView femaleMeetSelector = ViewBindings.findChildViewById(rootView, id);
      if (femaleMeetSelector == null) {
        break missingId;
      }

      id = R.id.nonBinaryMeetSelector;
      GenderSelectorView nonBinaryMeetSelector = ViewBindings.findChildViewById(rootView, id);
      if (nonBinaryMeetSelector == null) {
        break missingId;
      }

      id = R.id.content;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      RegisterBackNextBinding content = RegisterBackNextBinding.bind(contentView);

      id = R.id.otherSelector;
      GenderSelectorView otherSelector = ViewBindings.findChildViewById(rootView, id);
      if (otherSelector == null) {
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

      return new RegisterGenderBinding((LinearLayout) rootView, titleText, maleSelector, femaleSelector, nonBinarySelector, subtitleText, maleMeetSelector, femaleMeetSelector, nonBinaryMeetSelector, content, otherSelector, switchButton, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
