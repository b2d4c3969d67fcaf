/*
 * Holds typed references to the web view, close icon and progress bar of the
 * activity_custom_pay_web_view2 layout, so callers need no repeated id lookups. The inflate
 * overloads build the view tree and pass its root to bind. bind can also be used on a tree
 * inflated elsewhere, and it resolves the three children in a fixed order. Instances do not change
 * after construction, and getRoot returns the same ConstraintLayout each time.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnetia.jalralio.R;

/**
 * Binds R.layout.activity_custom_pay_web_view2: the H5 pay channel's page with its close button and loading mark.
 */
public final class ActivityCustomPayWebView2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ProgressBar loadingView;

  /**
   * Private, so that every instance comes from bind, which has already found each view.
   */
  private ActivityCustomPayWebView2Binding(@NonNull ConstraintLayout rootView, @NonNull WebView webView, @NonNull ImageView closeButton, @NonNull ProgressBar loadingView) {
    this.rootView = rootView;
    this.webView = webView;
    this.closeButton = closeButton;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomPayWebView2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomPayWebView2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToParent forced to false, so parent only supplies layout parameters.
    // Attaching, if asked, is done by the addView call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_custom_pay_web_view2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomPayWebView2Binding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still naming the missing view.
    // For example, a layout lacking customPayClose leaves id at R.id.customPayClose, and the
    // exception below reports that resource name.
    missingId: {
      id = R.id.customPayWebView;
      // findChildViewById searches the root's children rather than the root itself, and returns
      // null when the id is absent.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.customPayClose;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.customPayLoading;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityCustomPayWebView2Binding((ConstraintLayout) rootView, webView, closeButton, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
