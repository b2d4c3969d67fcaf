/*
 * Inflates or wraps a layout whose root is a LinearLayout and exposes its one required child, an
 * UiKitSvgaEffectButton, as a final field. inflate builds the view tree and hands its root to
 * bind, which finds the child by id and builds the holder, or throws naming the id it could not
 * find.
 */
package app.databinding3;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrovan.core.uikit.view.UiKitSvgaEffectButton;

public final class EffectButtonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final UiKitSvgaEffectButton effectButton;

  public EffectButtonBinding(@NonNull LinearLayout rootView,
      @NonNull UiKitSvgaEffectButton effectButton) {
    this.rootView = rootView;
    this.effectButton = effectButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EffectButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent supply layout params, and
    // attaching happens only through addView below, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(res.LayoutIds.effectButton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EffectButtonBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup jumps out of this labeled block with id still holding the id that was not
    // found, which the error path turns into a name.
    missingId: {
      id = res.MomentFragmentIds.effectButton;
      UiKitSvgaEffectButton effectButton = (UiKitSvgaEffectButton) ViewBindings.findChildViewById(rootView, id);
      if (effectButton == null) {
        break missingId;
      }

      return new EffectButtonBinding((LinearLayout) rootView, effectButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
