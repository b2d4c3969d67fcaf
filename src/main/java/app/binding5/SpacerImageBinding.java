/*
 * Binds the res.LayoutIds.spacerImage layout, a ConstraintLayout root with a UikitImageView and a
 * Space. inflate creates the tree, optionally attaches it to parent, and calls bind. bind finds
 * both children by id and throws with the first missing id's resource name.
 */
package app.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrovan.core.uikit.view.UikitImageView;

public final class SpacerImageBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final UikitImageView imageView;

    @NonNull
    public final Space spacer;

    public SpacerImageBinding(@NonNull ConstraintLayout root, @NonNull UikitImageView imageView, @NonNull Space spacer
    ) {
        this.root = root;
        this.imageView = imageView;
        this.spacer = spacer;

    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static SpacerImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; attachToParent true needs a non-null parent for the addView below.
        View root = inflater.inflate(res.LayoutIds.spacerImage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpacerImageBinding bind(@NonNull View rootView) {

        UikitImageView imageView;
        // id of the view being looked up, reported if it is missing
        int id;
        // Lookups run in order and stop at the first miss, with id holding the missing view's id.
        // Example: image found but spacer absent leaves id equal to res.DialogViewIds.spacer.
        missingId: {
        id = res.DialogViewIds.spacerImageView;
        // The image view is found by spacerImageView, not by the plain spacer id used for the
        // Space.
        imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView == null) {
            break missingId;
        }

        id = res.DialogViewIds.spacer;
        Space spacer = ViewBindings.findChildViewById(rootView, id);
        if (spacer == null) {
            break missingId;
        }

        // The root is cast directly, so it must be a ConstraintLayout.
        return new SpacerImageBinding((ConstraintLayout) rootView, imageView, spacer
        );
        }
        // Reached only via a break; the message names the missing view's resource.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }


}
