/*
 * View binding for the layout LayoutIds.layoutId2. inflate builds the view tree, and bind looks up
 * the one required child, a StateLinearLayout, failing fast if it is absent. The root, expected to
 * be a FrameLayout, is exposed both as root and as container.
 */
package app.ui.binding4;

import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrovan.core.uikit.view.stateview.StateLinearLayout;

public final class ItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final StateLinearLayout stateLayout;

    @NonNull
    public final FrameLayout container;

    public ItemBinding(@NonNull FrameLayout root, @NonNull StateLinearLayout stateLayout,
                       @NonNull FrameLayout container) {
        this.root = root;
        this.stateLayout = stateLayout;
        this.container = container;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, no parent layout params apply and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                      boolean attachToParent) {
        // Always inflated unattached, with parent only supplying layout params. When
        // attachToParent is true, parent must be non-null, since addView is then called on it.
        View root = inflater.inflate(LayoutIds.layoutId2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBinding bind(@NonNull View rootView) {
        int id;

        id = ViewIds.viewId5;
        // Searches the views under rootView for the id ViewIds.viewId5.
        StateLinearLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
        if (stateLayout == null) {
            // The exception message carries the resource name of the missing id, not the raw
            // number.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // container and root are the same view object. A root that is not a FrameLayout fails here
        // with a ClassCastException.
        FrameLayout container = (FrameLayout) rootView;

        return new ItemBinding((FrameLayout) rootView, stateLayout, container);
    }
}
