/*
 * Binds an editing layout with an EditText, a StateConstraintLayout, a title bar and three text
 * views. inflate creates the tree from LayoutIds.stateEdit and calls bind, which finds the six
 * child views by id and then casts the root to ConstraintLayout for the constructor. The
 * constructor only stores the seven references. A missing id stops the lookups and is reported by
 * its resource name in a NullPointerException, so bind never returns a partly filled binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrovan.core.uikit.view.UiKitTitleBar;
import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;

import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

public final class StateEditBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final EditText editText;

    /**
     * A child found by its own id, separate from rootView, which holds the root itself.
     */
    @NonNull
    public final StateConstraintLayout stateLayout;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final UiKitTitleBar titleBar;

    @NonNull
    public final TextView valueText;

    /**
     * Copies the arguments in order with no checks; the three TextView parameters are adjacent in
     * type, so swapping actionText, labelText or valueText would still compile.
     */
    public StateEditBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editText,
            @NonNull StateConstraintLayout stateLayout, @NonNull TextView actionText,
            @NonNull TextView labelText, @NonNull UiKitTitleBar titleBar,
            @NonNull TextView valueText) {
        this.rootView = rootView;
        this.editText = editText;
        this.stateLayout = stateLayout;
        this.actionText = actionText;
        this.labelText = labelText;
        this.titleBar = titleBar;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StateEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the result is detached and the root's XML layout params are
        // not resolved.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StateEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {

        // The inflater is never asked to attach, so parent only shapes the root's layout params;
        // addView below throws NullPointerException if attachToParent is true and parent is null.
        View root = inflater.inflate(LayoutIds.stateEdit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout holding all six ids below it. Each lookup result is cast
     * to the declared local type, so a view with a matching id but the wrong class throws
     * ClassCastException.
     */
    @NonNull
    public static StateEditBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // editText is read from nameEdit. Below, actionText comes from submitText, labelText
            // from editLabel, and valueText from lengthText. Renaming a field or an id does not
            // change the other.
            id = ViewIds.nameEdit;
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = ViewIds.stateLayout;
            StateConstraintLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
            if (stateLayout == null) {
                break missingId;
            }

            id = ViewIds.submitText;
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            id = ViewIds.editLabel;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = ViewIds.titleBar;
            UiKitTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = ViewIds.lengthText;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            // The root cast comes after all six lookups, so a missing view is reported before a
            // wrong root type would be.
            return new StateEditBinding((ConstraintLayout) rootView, editText, stateLayout,
                    actionText, labelText, titleBar, valueText);
        }
        // getResourceName returns a name such as package:id/lengthText, and it throws
        // Resources.NotFoundException for an id that is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
