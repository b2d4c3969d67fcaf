/*
 * Binds a title-edit layout with a title bar, an EditText, a clear icon, a counter, a hint, a
 * title and a divider. inflate creates the tree from LayoutIds.titleEdit and calls bind, which
 * finds seven child views by id and casts the root to ConstraintLayout partway through. The root
 * fills both rootView and contentLayout. The first missing id is reported by its resource name in
 * a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrovan.core.uikit.view.UiKitTitleBar;

import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

public final class TitleEditBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView counterText;

    @NonNull
    public final EditText inputEdit;

    @NonNull
    public final ImageView clearIcon;

    /**
     * Not a separate child view: bind fills it with the root, so it is the same object as
     * rootView.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final UiKitTitleBar titleBar;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View divider;

    /**
     * Stores the arguments in order with no checks; bind passes the root as both the first and the
     * fifth argument.
     */
    public TitleEditBinding(@NonNull ConstraintLayout rootView, @NonNull TextView counterText,
            @NonNull EditText inputEdit, @NonNull ImageView clearIcon,
            @NonNull ConstraintLayout contentLayout, @NonNull UiKitTitleBar titleBar,
            @NonNull TextView hintText, @NonNull TextView titleText, @NonNull View divider) {
        this.rootView = rootView;
        this.counterText = counterText;
        this.inputEdit = inputEdit;
        this.clearIcon = clearIcon;
        this.contentLayout = contentLayout;
        this.titleBar = titleBar;
        this.hintText = hintText;
        this.titleText = titleText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TitleEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the result is detached and the root's XML layout params are
        // not resolved.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TitleEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {

        // The inflater never attaches the root; parent only supplies layout params, and addView
        // below throws NullPointerException if attachToParent is true while parent is null.
        View root = inflater.inflate(LayoutIds.titleEdit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout whose descendants carry all seven ids; findChildViewById
     * searches below the root, and each result is cast to its local type.
     */
    @NonNull
    public static TitleEditBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = ViewIds.counterText;
            TextView counterText = ViewBindings.findChildViewById(rootView, id);
            if (counterText == null) {
                break missingId;
            }

            id = ViewIds.inputEdit;
            EditText inputEdit = ViewBindings.findChildViewById(rootView, id);
            if (inputEdit == null) {
                break missingId;
            }

            id = ViewIds.clearIcon;
            ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
            if (clearIcon == null) {
                break missingId;
            }

            // The cast comes after counterText, inputEdit and clearIcon are found. A root that is
            // not a ConstraintLayout throws ClassCastException here, before titleBar and the later
            // ids are checked, so their absence is not reported in that case.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = ViewIds.titleBar;
            UiKitTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = ViewIds.hintText;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            // titleText is read from the id pageTitle, not from an id named after the field.
            id = ViewIds.pageTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Kept as a plain View, so a view of any class with this id is accepted.
            id = ViewIds.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // contentLayout fills both the rootView and contentLayout parameters.
            return new TitleEditBinding(contentLayout, counterText, inputEdit, clearIcon,
                    contentLayout, titleBar, hintText, titleText, divider);
        }
        // getResourceName gives a name such as package:id/divider, and it throws
        // Resources.NotFoundException if id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
