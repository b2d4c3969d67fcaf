package app.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.family.Ids;
import app.res.primary.LayoutIds;

/**
 * View binding for the layout {@code LayoutIds.fragmentContainer}.
 *
 * This class holds references to views in that layout for easy access.
 */
public final class FragmentContainerBinding implements ViewBinding {
    /**
     * The root is the view passed to bind, cast without a type check. A root that is not a
     * ConstraintLayout throws ClassCastException after both child lookups succeed.
     */
    public final ConstraintLayout rootLayout;

    public final ImageButton backButton;

    public final FragmentContainerView fragmentContainer;

    public FragmentContainerBinding(
            ConstraintLayout rootLayout,
            ImageButton backButton,
            FragmentContainerView fragmentContainer
    ) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflate a new FragmentContainerBinding from LayoutInflater
     *
     * @param inflater The LayoutInflater to use
     * @return A new FragmentContainerBinding instance
     */
    public static FragmentContainerBinding inflate(LayoutInflater inflater) {
        // With a null parent, the attach branch never runs and the root's layout_ attributes do
        // not become layout params. The container that later adds this view has to supply them.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new FragmentContainerBinding from LayoutInflater with parent ViewGroup
     *
     * @param inflater The LayoutInflater to use
     * @param parent The parent ViewGroup to attach to
     * @param attachToParent Whether to attach the inflated view to the parent
     * @return A new FragmentContainerBinding instance
     */
    public static FragmentContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.fragmentContainer, parent, false);
        // True requires a non-null parent; otherwise addView throws NullPointerException. bind
        // runs after attachment, so a failed lookup leaves the root already added.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind a FragmentContainerBinding from an existing View
     *
     * @param rootView The root View to bind
     * @return A new FragmentContainerBinding instance
     * @throws NullPointerException if any required view is missing
     */
    public static FragmentContainerBinding bind(View rootView) {
        // Bind views by ID
        ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, Ids.backButton);
        // Only rootView's children are searched, so an ID carried by rootView itself is not found.
        // The first missing view stops binding, and the message names it alone.
        if (backButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(Ids.backButton));
        }

        FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, Ids.fragmentContainer);
        if (fragmentContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(Ids.fragmentContainer));
        }

        // Construct and return binding object
        return new FragmentContainerBinding(
                (ConstraintLayout) rootView,
                backButton,
                fragmentContainer
        );
    }
}
