/*
 * Binds the register_bottom_bar layout: a FrameLayout root holding a btnBack ImageView and a
 * btnNext TextView. inflate builds the view tree and bind looks up both children. A lookup that
 * fails ends in NullPointerException naming the id.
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
 * The register wizard's bottom bar: back and next.
 */
public final class RegisterBottomBarBinding implements ViewBinding {
  /**
   * The root given to bind, which getRoot returns as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnNext;

  private RegisterBottomBarBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnBack, @NonNull TextView btnNext) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root keeps none of its XML layout_ parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterBottomBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Never attaches through the inflater, so the returned view is this layout's root, which bind
    // expects.
    View root = inflater.inflate(R.layout.register_bottom_bar, parent, false);
    if (attachToParent) {
      // This line requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterBottomBarBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets both lookups share one failure path. id tells the path which view
    // was absent.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnNext;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // Casting a root that is not a FrameLayout throws ClassCastException.
      return new RegisterBottomBarBinding((FrameLayout) rootView, btnBack, btnNext);
    }
    // The error names the id in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
