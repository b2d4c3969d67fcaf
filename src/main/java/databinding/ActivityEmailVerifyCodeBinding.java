/*
 * Gives typed access to the activity_email_verify_code layout's title bar, e-mail tip text, code
 * input, next button, privacy text and loading view. Both inflate overloads funnel into bind. bind
 * checks the six children one by one in that order and builds the instance only when all are
 * present. The fields are final, so a binding refers to the same views for its whole life.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalralio.feature.login.base.view.VerifyCodeViewA;
import com.melnetia.jalralio.R;
import com.obrovan.core.uikit.view.UiKitLoadingView;
import com.obrovan.core.uikit.view.UiKitTitleBar;

/**
 * The e-mail code screen's views (variant A).
 */
public final class ActivityEmailVerifyCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UiKitTitleBar titleBar;

  @NonNull
  public final TextView tvEmailTip;

  @NonNull
  public final VerifyCodeViewA codeInput;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final UiKitLoadingView uikitLoading;

  /**
   * Private, because bind is the single place that verifies the views before construction.
   */
  private ActivityEmailVerifyCodeBinding(@NonNull LinearLayout rootView, @NonNull UiKitTitleBar titleBar, @NonNull TextView tvEmailTip, @NonNull VerifyCodeViewA codeInput, @NonNull TextView btnNext, @NonNull TextView tvPrivacyPolicy, @NonNull UiKitLoadingView uikitLoading) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvEmailTip = tvEmailTip;
    this.codeInput = codeInput;
    this.btnNext = btnNext;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.uikitLoading = uikitLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmailVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmailVerifyCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching and then calling addView separately gives the root the parent's
    // layout parameters either way. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_email_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmailVerifyCodeBinding bind(@NonNull View rootView) {
    int id;
    // On a missing view, the break leaves id at that view's resource id. For example, a layout
    // with no codeInput exits here with id equal to R.id.codeInput, and the message then names
    // that entry.
    missingId: {
      id = R.id.titleBar;
      UiKitTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvEmailTip;
      TextView tvEmailTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTip == null) {
        break missingId;
      }

      id = R.id.codeInput;
      VerifyCodeViewA codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.btnNext;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.uikitLoading;
      UiKitLoadingView uikitLoading = ViewBindings.findChildViewById(rootView, id);
      if (uikitLoading == null) {
        break missingId;
      }

      return new ActivityEmailVerifyCodeBinding((LinearLayout) rootView, titleBar, tvEmailTip, codeInput, btnNext, tvPrivacyPolicy, uikitLoading);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the error points at
    // the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
