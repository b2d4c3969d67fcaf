/*
 * Binds a RelativeLayout-rooted layout that holds one PhotoView. inflate creates it from
 * LayoutIds.photo and calls bind, which casts the root, finds the PhotoView by id and builds the
 * binding. The root is stored twice, as rootView and as container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bm.library.PhotoView;

import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

/**
 * A view binding object for the {@code LayoutIds.photo} resource.
 */
public final class PhotoBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final PhotoView photoView;

    public PhotoBinding(
            @NonNull RelativeLayout rootView,
            @NonNull RelativeLayout container,
            @NonNull PhotoView photoView) {
        this.rootView = rootView;
        this.container = container;
        this.photoView = photoView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhotoBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is applied by addView rather than by the inflater, so parent only
        // supplies layout params; a null parent with attachToParent true throws
        // NullPointerException at addView.
        View root = inflater.inflate(LayoutIds.photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhotoBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the missing view.
        int id;
        missingId: {
            // The cast runs before any lookup, so a root that is not a RelativeLayout throws
            // ClassCastException even when the PhotoView is present.
            RelativeLayout container = (RelativeLayout) rootView;

            id = ViewIds.photoView;
            PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
            if (photoView == null) {
                break missingId;
            }

            // container is passed for both parameters, so rootView and container refer to the same
            // RelativeLayout.
            return new PhotoBinding(container, container, photoView);
        }
        // Reached only when photoView is missing, because that lookup is the only break in the
        // block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
