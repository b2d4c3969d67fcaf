/*
 * Holds typed references to the activity_phone_verify_code layout's title bar, tip text, code
 * input, countdown and resend texts, next button and loading view. inflate creates the tree and
 * delegates to bind. bind checks the seven children in order and returns an instance only when all
 * exist; otherwise it throws a NullPointerException naming the first missing id. The fields are
 * final and set once in the private constructor.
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
 * The SMS code screen's views.
 */
public final class ActivityPhoneVerifyCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UiKitTitleBar titleBar;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final VerifyCodeViewA verifyCodeInput;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvResend;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final UiKitLoadingView uikitLoading;

  /**
   * Reached only from bind, so each argument is a view already found in the tree.
   */
  private ActivityPhoneVerifyCodeBinding(@NonNull LinearLayout rootView, @NonNull UiKitTitleBar titleBar, @NonNull TextView tvTip, @NonNull VerifyCodeViewA verifyCodeInput, @NonNull TextView tvCountdown, @NonNull TextView tvResend, @NonNull TextView btnNext, @NonNull UiKitLoadingView uikitLoading) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvTip = tvTip;
    this.verifyCodeInput = verifyCodeInput;
    this.tvCountdown = tvCountdown;
    this.tvResend = tvResend;
    this.btnNext = btnNext;
    this.uikitLoading = uikitLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneVerifyCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is consulted for layout parameters only. addView does the attaching when requested
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_phone_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneVerifyCodeBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out with id still set to it. For example, if tvCountdown is absent, id
    // is R.id.tvCountdown and the three later lookups never run.
    missingId: {
      id = R.id.titleBar;
      UiKitTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.verifyCodeInput;
      VerifyCodeViewA verifyCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeInput == null) {
        break missingId;
      }

      // tvCountdown and tvResend are separate TextViews, so the layout must declare both.
      id = R.id.tvCountdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tvResend;
      TextView tvResend = ViewBindings.findChildViewById(rootView, id);
      if (tvResend == null) {
        break missingId;
      }

      id = R.id.btnNext;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.uikitLoading;
      UiKitLoadingView uikitLoading = ViewBindings.findChildViewById(rootView, id);
      if (uikitLoading == null) {
        break missingId;
      }

      // The cast limits bind to trees with a LinearLayout root; other root types throw
      // ClassCastException.
      return new ActivityPhoneVerifyCodeBinding((LinearLayout) rootView, titleBar, tvTip, verifyCodeInput, tvCountdown, tvResend, btnNext, uikitLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
