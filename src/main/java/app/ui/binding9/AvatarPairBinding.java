/*
 * View binding for a stage with two avatars, two name labels, a heart icon and a view stored as
 * forEach, under a ConstraintLayout root. inflate creates the layout and passes its root to bind,
 * which looks up each required child by id in a fixed order. bind builds the binding only when all
 * six are found; the first missing one ends the lookup with an exception naming that id. The
 * fields are final and set once by the private constructor.
 */
package app.ui.binding9;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnetia.jalralio.R;
import com.obrovan.core.uikit.view.avatar.UikitAvatarView;

/**
 * View binding of res/layout/live_call_voice_stage.xml: the views the live screens look up by id.
 */
public final class AvatarPairBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View forEach;

  @NonNull
  public final ImageView heartIcon;

  @NonNull
  public final UikitAvatarView leftAvatar;

  @NonNull
  public final TextView leftNameText;

  @NonNull
  public final UikitAvatarView rightAvatar;

  @NonNull
  public final TextView rightNameText;

  /**
   * Private, so instances only come from bind, which guarantees every argument is non-null.
   */
  private AvatarPairBinding(@NonNull ConstraintLayout rootView, @NonNull View forEach, @NonNull ImageView heartIcon, @NonNull UikitAvatarView leftAvatar, @NonNull TextView leftNameText, @NonNull UikitAvatarView rightAvatar, @NonNull TextView rightNameText) {
    this.rootView = rootView;
    this.forEach = forEach;
    this.heartIcon = heartIcon;
    this.leftAvatar = leftAvatar;
    this.leftNameText = leftNameText;
    this.rightAvatar = rightAvatar;
    this.rightNameText = rightNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarPairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the layout root itself rather than the
    // parent, so bind receives the ConstraintLayout; parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.live_call_voice_stage, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since the view is added to it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarPairBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the missing view's
    // id, which skips the constructor call.
    missingId: {
      id = R.id.for_each;
      View forEach = ViewBindings.findChildViewById(rootView, id);
      if (forEach == null) {
        break missingId;
      }

      id = R.id.heart_icon;
      ImageView heartIcon = ViewBindings.findChildViewById(rootView, id);
      if (heartIcon == null) {
        break missingId;
      }

      id = R.id.left_avatar;
      UikitAvatarView leftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (leftAvatar == null) {
        break missingId;
      }

      id = R.id.left_name_text;
      TextView leftNameText = ViewBindings.findChildViewById(rootView, id);
      if (leftNameText == null) {
        break missingId;
      }

      id = R.id.right_avatar;
      UikitAvatarView rightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rightAvatar == null) {
        break missingId;
      }

      id = R.id.right_name_text;
      TextView rightNameText = ViewBindings.findChildViewById(rootView, id);
      if (rightNameText == null) {
        break missingId;
      }

      return new AvatarPairBinding((ConstraintLayout) rootView, forEach, heartIcon, leftAvatar, leftNameText, rightAvatar, rightNameText);
    }
    // Turns the last tried id into its full resource name so the exception names the view that was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
