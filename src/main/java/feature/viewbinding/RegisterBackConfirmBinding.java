/*
 * Binds the register_back_confirm layout: a FrameLayout root holding a back ImageView and a
 * confirm TextView. Both inflate methods build the tree and pass it to bind, which finds each
 * child by id. bind either returns the binding or throws NullPointerException naming the first id
 * it could not find.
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
 * The register wizard's back and confirm buttons (the character step).
 */
public final class RegisterBackConfirmBinding implements ViewBinding {
  /**
   * This is the view bind was given, stored as the FrameLayout that getRoot returns.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView confirmButton;

  private RegisterBackConfirmBinding(@NonNull FrameLayout rootView, @NonNull ImageView backButton, @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterBackConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the layout_ attributes on the layout's root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterBackConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach, so root is the layout's own root and not the
    // parent. The add, when asked for, happens below.
    View root = inflater.inflate(R.layout.register_back_confirm, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterBackConfirmBinding bind(@NonNull View rootView) {
    int id;
    // A missing view leaves this block early, with id still holding the id that failed. For
    // example, it holds confirmButton's id when backButton was found.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new RegisterBackConfirmBinding((FrameLayout) rootView, backButton, confirmButton);
    }
    // getResourceName gives a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
