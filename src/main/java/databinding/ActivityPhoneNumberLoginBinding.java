/*
 * Caches the views of the activity_phone_number_login layout: title bar, the nation-code tap area
 * and its text, the number input with its clear icon, the next button and a loading view. inflate
 * builds the tree and passes its root to bind, which may also be used on a tree inflated
 * elsewhere. bind looks the seven views up in declaration order. A single missing one aborts the
 * whole binding with a NullPointerException naming that id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnetia.jalralio.R;
import com.obrovan.core.uikit.view.UiKitLoadingView;
import com.obrovan.core.uikit.view.UiKitTitleBar;

/**
 * The phone sign-in screen's views.
 */
public final class ActivityPhoneNumberLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UiKitTitleBar titleBar;

  @NonNull
  public final FrameLayout viewNationCodeClickArea;

  @NonNull
  public final TextView tvNationCode;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivClearInput;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final UiKitLoadingView loadingView;

  /**
   * Private; bind is the only caller and passes views it has already checked.
   */
  private ActivityPhoneNumberLoginBinding(@NonNull LinearLayout rootView, @NonNull UiKitTitleBar titleBar, @NonNull FrameLayout viewNationCodeClickArea, @NonNull TextView tvNationCode, @NonNull EditText etInput, @NonNull ImageView ivClearInput, @NonNull TextView btnNext, @NonNull UiKitLoadingView loadingView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.viewNationCodeClickArea = viewNationCodeClickArea;
    this.tvNationCode = tvNationCode;
    this.etInput = etInput;
    this.ivClearInput = ivClearInput;
    this.btnNext = btnNext;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneNumberLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneNumberLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached and attaches separately, so the root receives the parent's layout
    // parameters whether or not attachToParent is set. Passing true with a null parent fails in
    // addView.
    View root = inflater.inflate(R.layout.activity_phone_number_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneNumberLoginBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks here with id holding the last id tried. For example, a missing
    // tvNationCode exits with id equal to R.id.tvNationCode, after titleBar and
    // viewNationCodeClickArea were found.
    missingId: {
      id = R.id.titleBar;
      UiKitTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The tap area is a FrameLayout separate from tvNationCode, so both ids must exist in the
      // layout.
      id = R.id.viewNationCodeClickArea;
      FrameLayout viewNationCodeClickArea = ViewBindings.findChildViewById(rootView, id);
      if (viewNationCodeClickArea == null) {
        break missingId;
      }

      id = R.id.tvNationCode;
      TextView tvNationCode = ViewBindings.findChildViewById(rootView, id);
      if (tvNationCode == null) {
        break missingId;
      }

      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ivClearInput;
      ImageView ivClearInput = ViewBindings.findChildViewById(rootView, id);
      if (ivClearInput == null) {
        break missingId;
      }

      id = R.id.btnNext;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.loadingView;
      UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type throws ClassCastException.
      return new ActivityPhoneNumberLoginBinding((LinearLayout) rootView, titleBar, viewNationCodeClickArea, tvNationCode, etInput, ivClearInput, btnNext, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
