/*
 * Caches the views of the activity_email_login layout: back and clear icons, title bar, e-mail
 * input, next button, privacy text, loading view, and an included next-button section wrapped in
 * its own binding. inflate builds the tree and hands the root to bind, which can also be called
 * directly on an existing tree. bind resolves the eight children in declaration order. It returns
 * an instance only when all are present and otherwise stops at the first absent one and reports
 * its id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * The e-mail sign-in screen's views.
 */
public final class ActivityEmailLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final UiKitTitleBar vTitleBar;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivClearInput;

  @NonNull
  public final LoginNextButtonBinding nextLayout;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final UiKitLoadingView loadingView;

  /**
   * Only bind calls this, after confirming that every argument was found.
   */
  private ActivityEmailLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIv, @NonNull UiKitTitleBar vTitleBar, @NonNull EditText etInput, @NonNull ImageView ivClearInput, @NonNull LoginNextButtonBinding nextLayout, @NonNull TextView btnNext, @NonNull TextView tvPrivacyPolicy, @NonNull UiKitLoadingView loadingView) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.vTitleBar = vTitleBar;
    this.etInput = etInput;
    this.ivClearInput = ivClearInput;
    this.nextLayout = nextLayout;
    this.btnNext = btnNext;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmailLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmailLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is used for layout parameters only. The explicit addView below attaches the root when
    // requested, and passing true with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_email_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmailLoginBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup jumps past the return with id left at the missing view's id. The code after
    // the block turns that id into a readable resource name for the NullPointerException.
    missingId: {
      id = R.id.backIv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.vTitleBar;
      UiKitTitleBar vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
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

      // nextLayout is an included layout. Its root is found like any other view and then wrapped
      // by LoginNextButtonBinding.bind, and an exception thrown by that call propagates out of
      // this method unchanged.
      id = R.id.nextLayout;
      View nextLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (nextLayoutView == null) {
        break missingId;
      }
      LoginNextButtonBinding nextLayout = LoginNextButtonBinding.bind(nextLayoutView);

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

      id = R.id.loadingView;
      UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Casting to LinearLayout means bind only accepts a tree whose root is a LinearLayout.
      return new ActivityEmailLoginBinding((LinearLayout) rootView, backIv, vTitleBar, etInput, ivClearInput, nextLayout, btnNext, tvPrivacyPolicy, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
