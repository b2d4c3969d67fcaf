/*
 * Holds the views of a layout whose root is a StateConstraintLayout containing an image, a frame
 * and a text view. inflate creates the tree and passes it to bind. bind looks up the three
 * children in that order and returns a binding only when all are present. Otherwise it throws a
 * NullPointerException that names the first missing id.
 */
package app.databinding3;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;

public final class StateViewBinding implements ViewBinding {
    /**
     * The root itself, typed as StateConstraintLayout; bind casts the inflated root to this type.
     */
    @NonNull
    public final StateConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final TextView textView;

    public StateViewBinding(@NonNull StateConstraintLayout rootView,
            @NonNull ImageView imageView, @NonNull FrameLayout frameLayout,
            @NonNull TextView textView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.frameLayout = frameLayout;
        this.textView = textView;
    }

    @Override
    @NonNull
    public StateConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StateViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params during inflation; attaching needs
        // attachToParent true and a non-null parent.
        View root = inflater.inflate(res.LayoutIds.layoutStateView, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StateViewBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        // A break from any lookup jumps past the return to the error path, carrying the failed id
        // in id.
        missingId: {
            id = res.MomentFragmentIds.stateImage;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // id is updated before the search so that a missing frame is reported as stateFrame.
            id = res.MomentFragmentIds.stateFrame;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            // The last check; reaching the return means all three views were found.
            id = res.MomentFragmentIds.stateText;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a StateConstraintLayout.
            return new StateViewBinding((StateConstraintLayout) rootView, imageView, frameLayout,
                    textView);
        }
        // Turns the failed id into a readable resource name for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
