/*
 * Wraps a layout whose root is itself a FrameLayout: inflate builds the tree and hands it to bind,
 * which casts the root and stores the same view object in both fields.
 */
package app.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.res.primary.LayoutIds;

public final class FrameLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameView;

  public FrameLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameView) {
    this.rootView = rootView;
    this.frameView = frameView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the view is inflated without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view itself afterwards; when attachToParent
    // is true, parent must be non-null or addView throws.
    View root = inflater.inflate(LayoutIds.frameLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameLayoutBinding bind(@NonNull View rootView) {
    // Enforces the non-null contract at runtime for callers that ignore the annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast, not searched: frameView and rootView are the same object, and a root that
    // is not a FrameLayout throws ClassCastException.
    FrameLayout frameView = (FrameLayout) rootView;

    return new FrameLayoutBinding((FrameLayout) rootView, frameView);
  }
}
