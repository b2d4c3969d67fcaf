/*
 * Binds the transparent web view layout, which has a ConstraintLayout root, an inner
 * ConstraintLayout container and a close button. Both inflate overloads route through bind. bind
 * checks each required child in a fixed order inside a labeled block and, on the first miss,
 * breaks out to throw a NullPointerException naming that id. bind can also wrap a tree that was
 * already inflated.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnetia.jalralio.R;

/**
 * Binds R.layout.activity_transparent_web_view: the H5 pages' web view container and close button.
 */
public final class ActivityTransparentWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView closeButton;

  private ActivityTransparentWebViewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container, @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.container = container;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransparentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransparentWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the view itself; the parent, if any, only provides layout params
    // until the explicit addView below.
    View root = inflater.inflate(R.layout.activity_transparent_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransparentWebViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup share one throw: break leaves the block while id
    // still holds the id that was not found.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Checked after container, so if both views are absent the message names container.
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast assumes the layout's root is a
      // ConstraintLayout.
      return new ActivityTransparentWebViewBinding((ConstraintLayout) rootView, container, closeButton);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
