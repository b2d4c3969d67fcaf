/*
 * Binds the LayoutIds.constraintRoot tree, a ConstraintLayout root holding one required
 * FrameLayout named container. inflate delegates to inflateWithParent with no parent.
 * inflateWithParent inflates the tree detached and optionally adds it, then bind checks for the
 * container and returns both references.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

public final class ConstraintRootBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final FrameLayout container;

    public ConstraintRootBinding(
            ConstraintLayout rootView,
            FrameLayout container
    ) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ConstraintRootBinding inflate(LayoutInflater inflater) {
        // With a null parent the inflater has no ViewGroup to create layout params from, so the
        // root's layout attributes are not applied until something adds it to a parent.
        return inflateWithParent(inflater, null, false);
    }

    public static ConstraintRootBinding inflateWithParent(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(LayoutIds.constraintRoot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ConstraintRootBinding bind(View rootView) {
      int id;
      
            id = ViewIds.container;
          FrameLayout container = ViewBindings.findChildViewById(rootView, id);
          if (container == null) {
              // With only one required child, the error is built and thrown inline, so no labeled
              // block is needed.
              String missingId = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
          throw new NullPointerException(missingId);
        }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ConstraintRootBinding((ConstraintLayout) rootView, container);
  }
}
