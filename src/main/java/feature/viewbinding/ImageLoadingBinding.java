/*
 * Inflates register_activity and binds its back image, title text, frame container and loading
 * view into final fields. Both inflate overloads lead into bind, which resolves each child by id
 * in turn and constructs the object only once all four are present; otherwise it throws, naming
 * the first id it could not find. getRoot hands back the LinearLayout root for the caller to
 * install.
 */
package feature.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * The register wizard's frame: back, step title, the step's container and the loading cover.
 */
public final class ImageLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView textView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final UiKitLoadingView loadingView;

  private ImageLoadingBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIv, @NonNull TextView textView, @NonNull FrameLayout frameContainer, @NonNull UiKitLoadingView loadingView) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.textView = textView;
    this.frameContainer = frameContainer;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view by hand means the returned root is the
    // inflated layout itself rather than the parent. A true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.register_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the view just sought. For
    // example, with backIv and textView present but frameContainer missing, getResourceName
    // resolves R.id.frameContainer for the exception text.
    missingId: {
      id = R.id.backIv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.frameContainer;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.loadingView;
      UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      return new ImageLoadingBinding((LinearLayout) rootView, backIv, textView, frameContainer, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
