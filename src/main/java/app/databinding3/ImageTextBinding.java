/*
 * Holds the views of a layout whose ConstraintLayout root contains an icon image and an icon text
 * view. inflate builds the tree from its layout resource, then bind finds both children in order
 * and returns a binding. If either child is absent, bind throws NullPointerException with the
 * resource name of that id.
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

public final class ImageTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    public ImageTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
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
    public static ImageTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params, and the root is attached separately only when
        // attachToParent is true; a null parent with true fails at addView.
        View root = inflater.inflate(res.LayoutIds.layoutImageText, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageTextBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        // The labelled block is left early on the first failed lookup, and the code after it
        // builds the error.
        missingId: {
            id = res.MomentFragmentIds.iconImage;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // Reassigning id before this lookup makes a missing text view report iconText instead
            // of iconImage.
            id = res.MomentFragmentIds.iconText;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // Both children are non-null here; the root cast throws ClassCastException if the root
            // is not a ConstraintLayout.
            return new ImageTextBinding((ConstraintLayout) rootView, imageView, textView);
        }
        // Converts the id left in id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
