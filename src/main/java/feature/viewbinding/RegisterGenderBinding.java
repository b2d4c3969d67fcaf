package feature.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obrovan.core.uikit.view.UiKitSwitchButton;
import com.jalralio.feature.register.view.GenderSelectorView;
import com.jalralio.feature.register.view.RegisterProgressView;
import common.ContentBinding;
import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;
import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

/**
 * Holds typed references to every view of the registerGender layout that has an ID. bind fills
 * each field once and nothing reassigns it.
 */
public final class RegisterGenderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ContentBinding contentBinding;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final UiKitSwitchButton switchButton;

  @NonNull
  public final GenderSelectorView genderSelector1;

  @NonNull
  public final GenderSelectorView genderSelector2;

  @NonNull
  public final GenderSelectorView genderSelector3;

  @NonNull
  public final GenderSelectorView genderSelector4;

  @NonNull
  public final GenderSelectorView genderSelector5;

  @NonNull
  public final GenderSelectorView genderSelector6;

  @NonNull
  public final RegisterProgressView progressView;

  /**
   * textView1 is bound to ViewIds.mainText, and textView2 to textView4 to secondText, thirdText
   * and fourthText. The field numbers follow those IDs, not the order of views on screen.
   */
  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  public RegisterGenderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentBinding contentBinding, @NonNull LinearLayout firstLayout,
      @NonNull LinearLayout secondLayout, @NonNull UiKitSwitchButton switchButton,
      @NonNull GenderSelectorView genderSelector1, @NonNull GenderSelectorView genderSelector2,
      @NonNull GenderSelectorView genderSelector3, @NonNull GenderSelectorView genderSelector4,
      @NonNull GenderSelectorView genderSelector5, @NonNull GenderSelectorView genderSelector6,
      @NonNull RegisterProgressView progressView, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.contentBinding = contentBinding;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.switchButton = switchButton;
    this.genderSelector1 = genderSelector1;
    this.genderSelector2 = genderSelector2;
    this.genderSelector3 = genderSelector3;
    this.genderSelector4 = genderSelector4;
    this.genderSelector5 = genderSelector5;
    this.genderSelector6 = genderSelector6;
    this.progressView = progressView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent needs a non-null parent, because parent.addView is called on it. The layout is
   * always inflated unattached, so parent only supplies layout parameters. Adding the view by hand
   * means bind gets the layout's own root rather than the parent that an attached inflate would
   * return.
   */
  @NonNull
  public static RegisterGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.registerGender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterGenderBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress. When a break leaves the block, the message
    // names exactly the view that was absent.
    int id;
    // Lookups run in field order and stop at the first absent view. A layout lacking several views
    // reports only the first one.
    missingId: {
      id = ViewIds.content;
      View contentBinding = ViewBindings.findChildViewById(rootView, id);
      if (contentBinding == null) {
        break missingId;
      }
      // The content view is an included layout and is wrapped in its own binding before the
      // remaining lookups run.
      ContentBinding bindingContentBinding = ContentBinding.bind(contentBinding);

      id = ViewIds.firstLayout;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = ViewIds.secondLayout;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = ViewIds.switchButton;
      UiKitSwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = ViewIds.genderSelector1;
      GenderSelectorView genderSelector1 = ViewBindings.findChildViewById(rootView, id);
      if (genderSelector1 == null) {
        break missingId;
      }

      id = ViewIds.genderSelector2;
      GenderSelectorView genderSelector2 = ViewBindings.findChildViewById(rootView, id);
      if (genderSelector2 == null) {
        break missingId;
      }

      id = ViewIds.genderSelector3;
      GenderSelectorView genderSelector3 = ViewBindings.findChildViewById(rootView, id);
      if (genderSelector3 == null) {
        break missingId;
      }

      id = ViewIds.genderSelector4;
      GenderSelectorView genderSelector4 = ViewBindings.findChildViewById(rootView, id);
      if (genderSelector4 == null) {
        break missingId;
      }

      id = ViewIds.genderSelector5;
      GenderSelectorView genderSelector5 = ViewBindings.findChildViewById(rootView, id);
      if (genderSelector5 == null) {
        break missingId;
      }

      id = ViewIds.genderSelector6;
      GenderSelectorView genderSelector6 = ViewBindings.findChildViewById(rootView, id);
      if (genderSelector6 == null) {
        break missingId;
      }

      id = ViewIds.progressView;
      RegisterProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = ViewIds.mainText;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = ViewIds.secondText;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = ViewIds.thirdText;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = ViewIds.fourthText;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, for example
      // when a view from another layout is passed in.
      return new RegisterGenderBinding((ConstraintLayout) rootView, bindingContentBinding,
          firstLayout, secondLayout, switchButton, genderSelector1, genderSelector2,
          genderSelector3, genderSelector4, genderSelector5, genderSelector6, progressView,
          textView1, textView2, textView3, textView4);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its resource entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
