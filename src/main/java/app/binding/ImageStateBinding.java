/*
 * View-binding holder for an image-state layout. inflate creates the view tree, and bind finds
 * four required children by id, building the holder only when every one exists. A missing child
 * ends in a NullPointerException that names its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrovan.core.uikit.view.UikitImageView;
import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;

import publish.Ids;
import publish.Layouts;

public final class ImageStateBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final StateConstraintLayout stateLayout;

    public final ImageView imageLeft;

    public final ImageView imageRight;

    public final UikitImageView avatarImage;

    public ImageStateBinding(ConstraintLayout rootView, StateConstraintLayout stateLayout, ImageView imageLeft,
            ImageView imageRight, UikitImageView avatarImage) {
        this.rootView = rootView;
        this.stateLayout = stateLayout;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.avatarImage = avatarImage;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ImageStateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false so parent only supplies layout parameters. The root is
        // attached by hand below, which requires a non-null parent whenever attachToParent is
        // true.
        View root = inflater.inflate(Layouts.imageState, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup runs only after the previous one succeeded, and id always holds the last id
     * tried. For example, if the left image is found but the right one is absent, the message
     * names Ids.imageStateRight.
     */
    public static ImageStateBinding bind(View rootView) {
        int id = Ids.imageStateLayout;
        // findChildViewById searches beneath rootView, not rootView itself. A found view of
        // another class fails this cast with a ClassCastException instead of the message below.
        StateConstraintLayout stateLayout = (StateConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (stateLayout != null) {
            id = Ids.imageStateLeft;
            ImageView imageLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageLeft != null) {
                id = Ids.imageStateRight;
                ImageView imageRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (imageRight != null) {
                    id = Ids.avatarImage;
                    UikitImageView avatarImage = (UikitImageView) ViewBindings.findChildViewById(rootView, id);
                    if (avatarImage != null) {
                        // The root cast comes last, so a root that is not a ConstraintLayout
                        // throws a ClassCastException only after all four children are found.
                        return new ImageStateBinding((ConstraintLayout) rootView, stateLayout, imageLeft, imageRight,
                                avatarImage);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
