/*
 * View binding for LayoutIds.texture: bind finds the required TextureView by ViewIds.textureView
 * and keeps it with the ConstraintLayout root, throwing if it is missing.
 */
package app.ui.binding9;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextureBinding implements ViewBinding {

    @NonNull
    public final TextureView textureView;

    @NonNull
    public final ConstraintLayout rootView;

    public TextureBinding(@NonNull ConstraintLayout rootView,
        @NonNull TextureView textureView) {
        this.rootView = rootView;
        this.textureView = textureView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so bind gets the new root; when attachToParent is true, parent must be
        // non-null for addView.
        View root = inflater.inflate(LayoutIds.texture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextureBinding bind(@NonNull View rootView) {
        int id;
        // A missing TextureView breaks out with id still set to ViewIds.textureView for the
        // message.
        missingId: {
            id = ViewIds.textureView;
            TextureView textureView = (TextureView) ViewBindings.findChildViewById(rootView, id);
            if (textureView == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout; any other root type throws ClassCastException.
            return new TextureBinding((ConstraintLayout) rootView, textureView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
