/*
 * Binds the web_view_title_bar layout: a LinearLayout root with a RelativeLayout, two ImageViews
 * and a TextView. inflate creates the tree and passes its root to bind. bind looks the four
 * children up in order inside a labeled block; the first one missing breaks out to a single throw
 * that names its id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnetia.jalralio.R;

/**
 * Binds R.layout.web_view_title_bar: the H5 page's title bar with its back button, title and left image.
 */
public final class WebViewTitleBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same LinearLayout as rootView and getRoot, published as a field.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RelativeLayout barBackground;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView leftImage;

  private WebViewTitleBarBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout barBackground,
      @NonNull ImageView back, @NonNull TextView titleText, @NonNull ImageView leftImage) {
    this.rootView = rootView;
    // rootLayout aliases the root, so changes through either reference affect the same view.
    this.rootLayout = rootView;
    this.barBackground = barBackground;
    this.back = back;
    this.titleText = titleText;
    this.leftImage = leftImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.web_view_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewTitleBarBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks to the code after this block; only success returns from inside
    // it, so nothing after the block runs on success.
    missingId: {
      id = R.id.barBackground;
      RelativeLayout barBackground = ViewBindings.findChildViewById(rootView, id);
      if (barBackground == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.leftImage;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      return new WebViewTitleBarBinding((LinearLayout) rootView, barBackground, back, titleText, leftImage);
    }
    // id still holds the id whose lookup failed, for example titleText when the first two were
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
