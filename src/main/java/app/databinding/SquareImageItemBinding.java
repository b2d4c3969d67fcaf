/*
 * Binds the square_image_item layout, a ConstraintLayout root holding a UiKitSquareImageView and
 * an ImageView, to typed fields. inflate builds the tree and hands its root to bind, which looks
 * up squareImage and then numberImage and throws NullPointerException naming the first ID it
 * cannot find.
 */
package app.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

import com.obrovan.core.uikit.view.UiKitSquareImageView;

public final class SquareImageItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final UiKitSquareImageView avatarImage;

    public final ImageView number;

    public SquareImageItemBinding(ConstraintLayout rootView,
        UiKitSquareImageView avatarImage, ImageView number) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.number = number;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static SquareImageItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach stays false because inflate with attach true would return the parent, not the
        // layout root that bind expects; the root is added by hand.
        View root = inflater.inflate(LayoutIds.square_image_item, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }

        return bind(root);
    }

    public static SquareImageItemBinding bind(View rootView) {
        UiKitSquareImageView avatarImage = (UiKitSquareImageView)ViewBindings.findChildViewById(rootView, ViewIds.squareImage);
        if (avatarImage == null) {
            String missingId = rootView.getResources().getResourceName(ViewIds.squareImage);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } else {
            ImageView number = (ImageView)ViewBindings.findChildViewById(rootView, ViewIds.numberImage);
            if (number == null) {
                String missingId = rootView.getResources().getResourceName(ViewIds.numberImage);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            // The root is cast only after both lookups succeed, so a root that is not a
            // ConstraintLayout fails here with ClassCastException.
            return new SquareImageItemBinding((ConstraintLayout)rootView, avatarImage, number);
        }
    }
}
