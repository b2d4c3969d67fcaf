/*
 * Inflates or wraps the e-mail code layout and collects six typed child views, one of them a
 * nested binding for the included next button. Both inflate overloads end in bind, which looks up
 * the children in a fixed order. On the first one absent, bind throws with that view's resource
 * name, so a returned binding always holds every view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalralio.feature.login.base.view.VerifyCodeView;
import com.melnetia.jalralio.R;
import com.obrovan.core.uikit.view.UiKitLoadingView;

/**
 * The e-mail code screen's views.
 */
public final class EmailVerifyCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView tvEmailTip;

  @NonNull
  public final VerifyCodeView verifyCodeView;

  /**
   * Holds the binding that LoginNextButtonBinding.bind builds from the view with id layoutNext,
   * not that view itself.
   */
  @NonNull
  public final LoginNextButtonBinding layoutNext;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final UiKitLoadingView uikitLoading;

  private EmailVerifyCodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIv, @NonNull TextView tvEmailTip, @NonNull VerifyCodeView verifyCodeView, @NonNull LoginNextButtonBinding layoutNext, @NonNull TextView tvPrivacyPolicy, @NonNull UiKitLoadingView uikitLoading) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.tvEmailTip = tvEmailTip;
    this.verifyCodeView = verifyCodeView;
    this.layoutNext = layoutNext;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.uikitLoading = uikitLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailVerifyCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than parent, which
    // bind needs. Attaching is done by hand below, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.email_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailVerifyCodeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the view just
    // tried. For example, if tvEmailTip is absent, id equals R.id.tvEmailTip and the message below
    // names it. The label and the String missingId live in different Java namespaces, so they do
    // not clash.
    missingId: {
      id = R.id.backIv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.tvEmailTip;
      TextView tvEmailTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTip == null) {
        break missingId;
      }

      id = R.id.verifyCodeView;
      VerifyCodeView verifyCodeView = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeView == null) {
        break missingId;
      }

      id = R.id.layoutNext;
      View layoutNextView = ViewBindings.findChildViewById(rootView, id);
      if (layoutNextView == null) {
        break missingId;
      }
      // The found view is passed on as the root of the included layout's own binding.
      LoginNextButtonBinding layoutNext = LoginNextButtonBinding.bind(layoutNextView);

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

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new EmailVerifyCodeBinding((LinearLayout) rootView, backIv, tvEmailTip, verifyCodeView, layoutNext, tvPrivacyPolicy, uikitLoading);
    }
    // getResourceName gives the full name, of the form package:id/entry, so the message points at
    // the exact missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
