/*
 * Binds a layout with a ConstraintLayout root to a nested StateConstraintLayout and two
 * StateTextView children. bind resolves the three children by ID in turn and builds the binding
 * only if all are found. Otherwise it throws a NullPointerException naming the first missing ID.
 * inflate creates the tree without attaching it and then calls bind.
 */
package app.binding5;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.DialogViewIds;
import app.res.primary.LayoutIds;

import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;
import com.obrovan.core.uikit.view.stateview.StateTextView;

public final class StateTextBinding implements ViewBinding {

    @NonNull
    public final StateTextView contentView;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final StateConstraintLayout stateLayout;

    @NonNull
    public final StateTextView titleView;

    /**
     * The first text view that bind finds is stored as titleView and the second as contentView,
     * matching the order of the lookups.
     */
    public StateTextBinding(@NonNull ConstraintLayout constraintLayout, @NonNull StateConstraintLayout stateConstraintLayout, @NonNull StateTextView stateTextView, @NonNull StateTextView stateTextView2) {
        this.rootView = constraintLayout;
        this.stateLayout = stateConstraintLayout;
        this.titleView = stateTextView;
        this.contentView = stateTextView2;
    }

    @NonNull
    public static StateTextBinding bind(@NonNull View view) {
        // Reassigning i before each lookup keeps the failure message tied to the child that was
        // actually missing.
        int i = DialogViewIds.n0;
        StateConstraintLayout stateConstraintLayout = (StateConstraintLayout) ViewBindings.findChildViewById(view, i);
        if (stateConstraintLayout != null) {
            i = DialogViewIds.j1;
            StateTextView stateTextView = (StateTextView) ViewBindings.findChildViewById(view, i);
            if (stateTextView != null) {
                i = DialogViewIds.o1;
                StateTextView stateTextView2 = (StateTextView) ViewBindings.findChildViewById(view, i);
                if (stateTextView2 != null) {
                    // The root is cast to ConstraintLayout only after all three children were
                    // found, so a wrong root type surfaces as ClassCastException at this point.
                    return new StateTextBinding((ConstraintLayout) view, stateConstraintLayout, stateTextView, stateTextView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static StateTextBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(LayoutIds.e, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
