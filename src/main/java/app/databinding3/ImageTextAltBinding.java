/*
 * Holds the views of a layout whose ConstraintLayout root contains an image view and a text view,
 * both required. inflate creates the tree and hands it to bind. bind looks up the image first and
 * then the text, and returns a binding only if both are found; otherwise it throws with the name
 * of the first id that is missing.
 */
package app.databinding3;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageTextAltBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    public ImageTextAltBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
            @NonNull TextView textView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageTextAltBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated against parent but not attached; attaching is done by addView only
        // when asked, and that needs a non-null parent.
        View root = inflater.inflate(res.LayoutIds.layoutImageTextAlt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageTextAltBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        // Each lookup sets id before searching, so the catch path below reports exactly the view
        // that was not found.
        missingId: {
            id = res.MomentFragmentIds.iconImage;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // If iconImage was found but this one is not, the message names iconTextAlt rather
            // than iconImage.
            id = res.MomentFragmentIds.iconTextAlt;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The cast requires the tree's root to be a ConstraintLayout, or ClassCastException is
            // thrown.
            return new ImageTextAltBinding((ConstraintLayout) rootView, imageView, textView);
        }
        // Reached only by a break; it turns id into a resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
