/*
 * View binding for LayoutIds.placeholder: bind finds one FrameLayout by
 * ViewIds.placeholderContainer and stores it, with the ConstraintLayout root, in the frameLayout
 * field.
 */
package app.ui.binding9;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlaceholderBinding implements ViewBinding {

    /**
     * Holds the view with id placeholderContainer; the field name differs from the id.
     */
    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ConstraintLayout rootView;

    public PlaceholderBinding(@NonNull ConstraintLayout rootView,
        @NonNull FrameLayout frameLayout) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is inflated detached and left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlaceholderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so bind receives the new root; with attachToParent true, parent must
        // be non-null for addView.
        View root = inflater.inflate(LayoutIds.placeholder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlaceholderBinding bind(@NonNull View rootView) {
        int id;
        // A missing container breaks here, and the message then names placeholderContainer.
        missingId: {
            id = ViewIds.placeholderContainer;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            // Casts the root, so a layout whose root is not a ConstraintLayout fails here with
            // ClassCastException.
            return new PlaceholderBinding((ConstraintLayout) rootView, frameLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
