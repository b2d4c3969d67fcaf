/*
 * Holds the views of a layout whose root is a RelativeLayout with an image, two frames, a
 * ConstraintLayout and a text view. The inflate overloads lead to bind, which looks up five
 * children by id and reuses the root itself as contentLayout. bind stops at the first missing
 * child and throws, naming its id. The binding is returned only when all five children are found.
 */
package app.databinding3;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class RelativeLayoutBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Refers to the same object as rootView, since bind passes the cast root for both.
     */
    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final FrameLayout secondFrameLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    /**
     * The parameter order here (image, content, frames, constraint, text) differs from the field
     * declaration order; bind passes arguments in this parameter order.
     */
    public RelativeLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
            @NonNull RelativeLayout contentLayout, @NonNull FrameLayout frameLayout,
            @NonNull FrameLayout secondFrameLayout, @NonNull ConstraintLayout constraintLayout,
            @NonNull TextView textView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.frameLayout = frameLayout;
        this.secondFrameLayout = secondFrameLayout;
        this.constraintLayout = constraintLayout;
        this.textView = textView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RelativeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a parent and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RelativeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment happens only through addView below; with attachToParent true, parent must be
        // non-null.
        View root = inflater.inflate(res.LayoutIds.layoutRelative, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RelativeLayoutBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        // Leaving by break skips the return and reaches the throw, with id naming the lookup that
        // failed.
        missingId: {
            id = res.MomentFragmentIds.relativeImage;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // No lookup is needed, so contentLayout can never be the missing view; the cast throws
            // ClassCastException if the root is not a RelativeLayout.
            RelativeLayout contentLayout = (RelativeLayout) rootView;

            id = res.MomentFragmentIds.relativeFrame;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = res.MomentFragmentIds.relativeSecondFrame;
            FrameLayout secondFrameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (secondFrameLayout == null) {
                break missingId;
            }

            id = res.MomentFragmentIds.relativeConstraint;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = res.MomentFragmentIds.relativeText;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // rootView and contentLayout receive the same root object here.
            return new RelativeLayoutBinding((RelativeLayout) rootView, imageView, contentLayout,
                    frameLayout, secondFrameLayout, constraintLayout, textView);
        }
        // Only a missing child reaches this line, and getResourceName gives its name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
