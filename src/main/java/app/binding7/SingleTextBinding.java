package app.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.family.Ids;
import app.res.primary.LayoutIds;

/**
 * View binding for the layout {@code LayoutIds.singleText}.
 *
 * This class holds references to views in that layout for easy access.
 */
public final class SingleTextBinding implements ViewBinding {
    /**
     * Holds the root and a single text view. Both are non-null when the binding is built through
     * bind.
     */
    public final ConstraintLayout rootLayout;

    public final TextView messageText;

    public SingleTextBinding(
            ConstraintLayout rootLayout,
            TextView messageText
    ) {
        this.rootLayout = rootLayout;
        this.messageText = messageText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflate a new SingleTextBinding from LayoutInflater
     *
     * @param inflater The LayoutInflater to use
     * @param parent The parent ViewGroup to attach to
     * @param attachToParent Whether to attach the inflated view to the parent
     * @return A new SingleTextBinding instance
     */
    public static SingleTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params even when not attaching. If attachToParent is true, parent
        // must be non-null for addView.
        View root = inflater.inflate(LayoutIds.singleText, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind a SingleTextBinding from an existing View
     *
     * @param rootView The root View to bind
     * @return A new SingleTextBinding instance
     * @throws NullPointerException if any required view is missing
     */
    public static SingleTextBinding bind(View rootView) {
        // Bind views by ID
        TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, Ids.messageText);
        // This check also fires when rootView is not a ViewGroup, because the lookup returns null
        // for a view without children. The cast to ConstraintLayout for the root happens only
        // after this check passes.
        if (messageText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(Ids.messageText));
        }

        // Construct and return binding object
        return new SingleTextBinding(
                (ConstraintLayout) rootView,
                messageText
        );
    }
}
