/*
 * Binds an already inflated item view to its time view, status layout and content text by looking
 * up each id under the root. bind returns a fully populated instance or throws, so no field of a
 * returned binding is null. The class offers no inflate method, so callers inflate the layout
 * themselves and pass its root to bind.
 */
package app.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.View;

import com.obrovan.core.uikit.view.stateview.StateLinearLayout;
import com.obrovan.core.uikit.view.stateview.StateTextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.primary.ViewIds;

/**
 * Plain view binding with no observable state; it only holds view references.
 */
public final class ItemTextStateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final StateTextView timeView;

  @NonNull
  public final StateLinearLayout statusLayout;

  @NonNull
  public final StateTextView contentText;

  public ItemTextStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull StateTextView timeView, @NonNull StateLinearLayout statusLayout,
      @NonNull StateTextView contentText) {
    this.rootView = rootView;
    this.timeView = timeView;
    this.statusLayout = statusLayout;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a ConstraintLayout, since it is cast to one after all three children are
   * found.
   */
  @NonNull
  public static ItemTextStateBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so when a lookup fails and breaks out, id still
    // names the missing view; for example, a missing statusLayout leaves id equal to
    // ViewIds.statusLayout.
    missingId: {
      id = ViewIds.timeView;
      StateTextView timeView = (StateTextView) ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = ViewIds.statusLayout;
      StateLinearLayout statusLayout = (StateLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = ViewIds.contentText;
      StateTextView contentText = (StateTextView) ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      return new ItemTextStateBinding((ConstraintLayout) rootView, timeView, statusLayout,
          contentText);
    }
    // Turns the failing id into its resource name for the message; the exception is thrown only
    // after the labeled block is left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
