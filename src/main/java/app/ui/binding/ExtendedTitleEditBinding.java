/*
 * Binds an editing layout that has a title bar, an EditText, a clear icon, a counter and several
 * text views. inflate creates the tree from LayoutIds.extendedTitleEdit and calls bind, which
 * finds nine child views by id and casts the root to ConstraintLayout. The constructor stores the
 * views as given, and bind passes the root twice, so rootView and contentLayout are the same
 * object. Lookups stop at the first missing id, which is reported by its resource name in a
 * NullPointerException.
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

public final class ExtendedTitleEditBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView counterText;

    @NonNull
    public final EditText etInput;

    @NonNull
    public final ImageView clearIcon;

    /**
     * Not a separate child view: bind fills it with the root, so it always equals rootView when
     * the binding comes from bind.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final UiKitTitleBar titleBar;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView btnNext;

    /**
     * Copies the arguments in order without checks; as bind calls it, the first and fifth
     * arguments are the same root object.
     */
    public ExtendedTitleEditBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView counterText, @NonNull EditText etInput,
            @NonNull ImageView clearIcon, @NonNull ConstraintLayout contentLayout,
            @NonNull TextView labelText, @NonNull UiKitTitleBar titleBar,
            @NonNull TextView hintText, @NonNull TextView titleText, @NonNull View divider,
            @NonNull TextView btnNext) {
        this.rootView = rootView;
        this.counterText = counterText;
        this.etInput = etInput;
        this.clearIcon = clearIcon;
        this.contentLayout = contentLayout;
        this.labelText = labelText;
        this.titleBar = titleBar;
        this.hintText = hintText;
        this.titleText = titleText;
        this.divider = divider;
        this.btnNext = btnNext;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExtendedTitleEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent, so the root's XML layout params are not resolved.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExtendedTitleEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {

        // The inflater is never asked to attach; parent only shapes the root's layout params.
        // addView below throws NullPointerException if attachToParent is true and parent is null.
        View root = inflater.inflate(LayoutIds.extendedTitleEdit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout whose descendants carry all nine ids. findChildViewById
     * looks below the root, and each result is cast to the declared local type.
     */
    @NonNull
    public static ExtendedTitleEditBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = ViewIds.counterText;
            TextView counterText = ViewBindings.findChildViewById(rootView, id);
            if (counterText == null) {
                break missingId;
            }

            id = ViewIds.etInput;
            EditText etInput = ViewBindings.findChildViewById(rootView, id);
            if (etInput == null) {
                break missingId;
            }

            id = ViewIds.clearIcon;
            ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
            if (clearIcon == null) {
                break missingId;
            }

            // The root is cast between the clearIcon and labelText lookups. A wrong root type only
            // surfaces once counterText, etInput and clearIcon have been found.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = ViewIds.labelText;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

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

            // titleText is read from the id extraTitle, not from an id named after the field.
            id = ViewIds.extraTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // divider is kept as a plain View, so a view of any class carrying this id satisfies
            // the lookup.
            id = ViewIds.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ViewIds.btnNext;
            TextView btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            // contentLayout fills both the rootView and contentLayout parameters.
            return new ExtendedTitleEditBinding(contentLayout, counterText, etInput, clearIcon,
                    contentLayout, labelText, titleBar, hintText, titleText, divider, btnNext);
        }
        // getResourceName yields a name such as package:id/btnNext, and it throws
        // Resources.NotFoundException if id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
