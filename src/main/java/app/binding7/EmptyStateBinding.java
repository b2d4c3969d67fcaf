/*
 * Holds a StateConstraintLayout root plus its title text, message text and divider children, each
 * resolved once by ID. bind checks the three children in order and fails on the first one missing.
 * inflate builds the layout and then delegates to bind.
 */
package app.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.family.Ids;
import app.res.primary.LayoutIds;

import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;

public final class EmptyStateBinding implements ViewBinding {
    public final StateConstraintLayout rootView;
    public final TextView titleTextView;
    public final TextView messageTextView;
    public final View divider;

    public EmptyStateBinding(StateConstraintLayout rootView, TextView titleTextView, TextView messageTextView, View divider) {
        this.rootView = rootView;
        this.titleTextView = titleTextView;
        this.messageTextView = messageTextView;
        this.divider = divider;
    }

    @Override
    public StateConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The cast to StateConstraintLayout at the end needs the passed view itself to be that type.
     * Otherwise a ClassCastException follows, after all three lookups have succeeded.
     */
    public static EmptyStateBinding bind(View view) {
        int id = Ids.titleTextView;
        TextView title = ViewBindings.findChildViewById(view, id);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = Ids.messageTextView;
        TextView message = ViewBindings.findChildViewById(view, id);
        if (message == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // divider is kept as a plain View, so any view type with this ID passes the check.
        id = Ids.divider;
        View divider = ViewBindings.findChildViewById(view, id);
        if (divider == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        return new EmptyStateBinding((StateConstraintLayout) view, title, message, divider);
    }

    public static EmptyStateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater give the root layout parameters
        // from parent without attaching it. Attaching happens only through the addView below.
        View view = inflater.inflate(LayoutIds.emptyState, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
