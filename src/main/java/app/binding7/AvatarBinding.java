/*
 * Holds typed references to the avatar layout's root ConstraintLayout and its avatar view. inflate
 * builds the view tree and passes it to bind, which looks up the avatar child by ID and wraps both
 * in a new binding.
 */
package app.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.family.Ids;
import app.res.primary.LayoutIds;

import com.obrovan.core.uikit.view.avatar.UikitAvatarView;

public final class AvatarBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final UikitAvatarView avatarView;

    public AvatarBinding(ConstraintLayout rootView, UikitAvatarView avatarView) {
        this.rootView = rootView;
        this.avatarView = avatarView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * If no avatar child is found, this throws a NullPointerException naming the missing resource.
     * A root that is not a ConstraintLayout fails the cast with a ClassCastException instead.
     */
    public static AvatarBinding bind(View rootView) {
        int id = Ids.avatarView;
        UikitAvatarView avatarView = (UikitAvatarView) ViewBindings.findChildViewById(rootView, id);
        if (avatarView == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new AvatarBinding((ConstraintLayout) rootView, avatarView);
    }

    public static AvatarBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                        boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the layout root itself rather
        // than parent, so bind gets the view it expects. parent must be non-null when
        // attachToParent is true.
        View view = inflater.inflate(LayoutIds.avatar, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
