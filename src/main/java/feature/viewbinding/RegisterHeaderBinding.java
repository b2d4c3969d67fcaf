/*
 * Binds the register_header layout: a FrameLayout root holding a loginBackIv ImageView and a
 * btnNext TextView. inflate builds the tree and bind looks up both children by id. bind returns
 * the binding or throws NullPointerException for the first child not found.
 */
package feature.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnetia.jalralio.R;

/**
 * The register wizard's header: back and next.
 */
public final class RegisterHeaderBinding implements ViewBinding {
  /**
   * This keeps bind's argument as a FrameLayout, and getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView loginBackIv;

  @NonNull
  public final TextView btnNext;

  private RegisterHeaderBinding(@NonNull FrameLayout rootView, @NonNull ImageView loginBackIv, @NonNull TextView btnNext) {
    this.rootView = rootView;
    this.loginBackIv = loginBackIv;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are dropped at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach, so bind gets this layout's root and not the parent.
    View root = inflater.inflate(R.layout.register_header, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return, and id then names the lookup that failed.
    missingId: {
      id = R.id.loginBackIv;
      ImageView loginBackIv = ViewBindings.findChildViewById(rootView, id);
      if (loginBackIv == null) {
        break missingId;
      }

      id = R.id.btnNext;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException at this cast.
      return new RegisterHeaderBinding((FrameLayout) rootView, loginBackIv, btnNext);
    }
    // getResourceName yields the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
