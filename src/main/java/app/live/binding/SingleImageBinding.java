/*
 * Binds the single-image layout, a ConstraintLayout root with one ImageView found by the
 * singleImageView id. inflate creates it from LiveRoomInputLayoutIds.singleImage and passes the
 * root to bind, which wraps the image or throws if it is absent.
 */
package app.live.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import liveroom.LiveRoomInputIds;
import app.liveroom.input.LiveRoomInputLayoutIds;

public final class SingleImageBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final ImageView imageView;

    public SingleImageBinding(ConstraintLayout rootView, ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SingleImageBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the root to parent only when asked, so parent must
        // be non-null in that case.
        View root = inflater.inflate(LiveRoomInputLayoutIds.singleImage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SingleImageBinding bind(View rootView) {
        int id;
        // A missing view breaks out to the error below.
        missingId: {
            id = LiveRoomInputIds.singleImageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout without a check, so a root of another type
            // throws ClassCastException.
            return new SingleImageBinding((ConstraintLayout) rootView, imageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
