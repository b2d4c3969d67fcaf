/*
 * Gives UiKitTitleBar typed handles on its six parts: a left image, a middle title, and a
 * right-side frame, text, image and button. Either inflate overload inflates title_bar detached,
 * optionally adds it to parent, then calls bind. bind walks the six IDs in a fixed order inside a
 * labeled block, and the first null result breaks to one throw that names id. The constructor runs
 * only when all six were found.
 */
package databinding;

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

/**
 * The views of UiKitTitleBar.
 */
public final class TitleBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView leftImg;

  @NonNull
  public final TextView middleTitle;

  @NonNull
  public final FrameLayout rightLayout;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final ImageView rightImg;

  @NonNull
  public final TextView rightButton;

  private TitleBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView leftImg, @NonNull TextView middleTitle, @NonNull FrameLayout rightLayout, @NonNull TextView rightText, @NonNull ImageView rightImg, @NonNull TextView rightButton) {
    this.rootView = rootView;
    this.leftImg = leftImg;
    this.middleTitle = middleTitle;
    this.rightLayout = rightLayout;
    this.rightText = rightText;
    this.rightImg = rightImg;
    this.rightButton = rightButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is the title bar root itself; it is added to
    // parent only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarBinding bind(@NonNull View rootView) {
    int id;
    // Every failed check breaks out of this block to the shared throw. The block itself ends in a
    // return, so control never falls out of it normally.
    missingId: {
      id = R.id.leftImg;
      ImageView leftImg = ViewBindings.findChildViewById(rootView, id);
      if (leftImg == null) {
        break missingId;
      }

      id = R.id.middleTitle;
      TextView middleTitle = ViewBindings.findChildViewById(rootView, id);
      if (middleTitle == null) {
        break missingId;
      }

      // Lookups search from the root, so rightText, rightImg and rightButton are found whether or
      // not they sit inside this frame.
      id = R.id.rightLayout;
      FrameLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.rightText;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.rightImg;
      ImageView rightImg = ViewBindings.findChildViewById(rootView, id);
      if (rightImg == null) {
        break missingId;
      }

      // Last lookup. If only rightButton is missing, the five earlier views were found but are
      // dropped, and the message names rightButton's ID.
      id = R.id.rightButton;
      TextView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      // All six views were found. The root must be a LinearLayout for this cast and for getRoot's
      // return type.
      return new TitleBarBinding((LinearLayout) rootView, leftImg, middleTitle, rightLayout, rightText, rightImg, rightButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
