/*
 * Holds typed references to the eight views of the activity_login_guide layout and builds them
 * from either a fresh inflation or an existing view tree. Both inflate overloads end in bind,
 * which looks up each view by id under the root in a fixed order. It fails fast by naming the
 * first id it cannot find, so a bound instance never carries a null view field. The root must be a
 * ConstraintLayout, since bind casts it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnetia.jalralio.R;
import com.obrovan.core.uikit.view.UiKitLoadingView;

/**
 * The guide screen's views: one entry per sign-in method, the policy line and the loading cover.
 */
public final class ActivityLoginGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView viewGoogleStandard;

  @NonNull
  public final TextView viewFacebookStandard;

  @NonNull
  public final TextView viewMailStandard;

  @NonNull
  public final FrameLayout phoneLoginView;

  @NonNull
  public final TextView viewPhoneStandard;

  @NonNull
  public final View devConfigButton;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final UiKitLoadingView loadingView;

  /**
   * Private so that every instance comes from bind, which has already checked that each argument
   * is non-null.
   */
  private ActivityLoginGuideBinding(@NonNull ConstraintLayout rootView, @NonNull TextView viewGoogleStandard, @NonNull TextView viewFacebookStandard, @NonNull TextView viewMailStandard, @NonNull FrameLayout phoneLoginView, @NonNull TextView viewPhoneStandard, @NonNull View devConfigButton, @NonNull TextView tvPrivacyPolicy, @NonNull UiKitLoadingView loadingView) {
    this.rootView = rootView;
    this.viewGoogleStandard = viewGoogleStandard;
    this.viewFacebookStandard = viewFacebookStandard;
    this.viewMailStandard = viewMailStandard;
    this.phoneLoginView = phoneLoginView;
    this.viewPhoneStandard = viewPhoneStandard;
    this.devConfigButton = devConfigButton;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes false even when attaching, so the parent only lends its layout params to the root and
    // addView below does the attach; attachToParent set to true therefore requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_login_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginGuideBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so when a lookup fails and control leaves the labelled block,
    // the exception names the missing id.
    int id;
    // Each lookup breaks out of this block on null, and the return inside it runs only when all
    // eight succeed, so the code after the block runs just for a missing view.
    missingId: {
      id = R.id.viewGoogleStandard;
      TextView viewGoogleStandard = ViewBindings.findChildViewById(rootView, id);
      if (viewGoogleStandard == null) {
        break missingId;
      }

      id = R.id.viewFacebookStandard;
      TextView viewFacebookStandard = ViewBindings.findChildViewById(rootView, id);
      if (viewFacebookStandard == null) {
        break missingId;
      }

      id = R.id.viewMailStandard;
      TextView viewMailStandard = ViewBindings.findChildViewById(rootView, id);
      if (viewMailStandard == null) {
        break missingId;
      }

      id = R.id.phoneLoginView;
      FrameLayout phoneLoginView = ViewBindings.findChildViewById(rootView, id);
      if (phoneLoginView == null) {
        break missingId;
      }

      id = R.id.viewPhoneStandard;
      TextView viewPhoneStandard = ViewBindings.findChildViewById(rootView, id);
      if (viewPhoneStandard == null) {
        break missingId;
      }

      id = R.id.devConfigButton;
      View devConfigButton = ViewBindings.findChildViewById(rootView, id);
      if (devConfigButton == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.loadingView;
      UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityLoginGuideBinding((ConstraintLayout) rootView, viewGoogleStandard, viewFacebookStandard, viewMailStandard, phoneLoginView, viewPhoneStandard, devConfigButton, tvPrivacyPolicy, loadingView);
    }
    // Turns the numeric id into its resource name, so if tvPrivacyPolicy is not found the message
    // names its id entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
