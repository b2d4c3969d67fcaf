/*
 * Inflates register_activity_a and binds its title bar, title text, fragment container and loading
 * view into final fields. Both inflate overloads end in bind, which resolves the four ids in
 * order. It builds the object only when all are found, and otherwise throws a NullPointerException
 * naming the first missing id. getRoot returns the LinearLayout root for the caller to display.
 */
package feature.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
 * The register wizard's frame (variant A).
 */
public final class TitleBarLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UiKitTitleBar titleBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final UiKitLoadingView loadingView;

  private TitleBarLoadingBinding(@NonNull LinearLayout rootView, @NonNull UiKitTitleBar titleBar, @NonNull TextView titleText, @NonNull FrameLayout fragmentContainer, @NonNull UiKitLoadingView loadingView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.titleText = titleText;
    this.fragmentContainer = fragmentContainer;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBarLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the inflated root comes back rather than the parent. Adding it is
    // left to addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.register_activity_a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go titleBar, titleText, fragmentContainer, then loadingView. For example, if only
    // loadingView is absent, the first three succeed, id is left at R.id.loadingView, and
    // getResourceName turns it into the name shown in the message.
    missingId: {
      id = R.id.titleBar;
      UiKitTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.loadingView;
      UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      return new TitleBarLoadingBinding((LinearLayout) rootView, titleBar, titleText, fragmentContainer, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
