package app.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.family.Ids;
import app.res.primary.LayoutIds;

/**
 * View binding for the layout {@code LayoutIds.fragmentTitle}.
 *
 * This class holds references to views in that layout for easy access.
 */
public final class FragmentTitleBinding implements ViewBinding {
    /**
     * Uses the same backButton and fragmentContainer IDs as FragmentContainerBinding, plus
     * titleText. bind checks only IDs, types and the root cast, so any tree meeting those rules
     * binds, whichever layout produced it.
     */
    public final ConstraintLayout rootLayout;

    public final ImageButton backButton;

    public final FragmentContainerView fragmentContainer;

    public final TextView titleText;

    public FragmentTitleBinding(
            ConstraintLayout rootLayout,
            ImageButton backButton,
            FragmentContainerView fragmentContainer,
            TextView titleText
    ) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.fragmentContainer = fragmentContainer;
        this.titleText = titleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflate a new FragmentTitleBinding from LayoutInflater
     *
     * @param inflater The LayoutInflater to use
     * @return A new FragmentTitleBinding instance
     */
    public static FragmentTitleBinding inflate(LayoutInflater inflater) {
        // The three-argument variant is named inflateWithParent here, not inflate. Code that calls
        // inflate(inflater, parent, attach), as other bindings here allow, does not compile
        // against this class.
        return inflateWithParent(inflater, null, false);
    }

    /**
     * Inflate a new FragmentTitleBinding from LayoutInflater with parent ViewGroup
     *
     * @param inflater The LayoutInflater to use
     * @param parent The parent ViewGroup to attach to
     * @param attachToParent Whether to attach the inflated view to the parent
     * @return A new FragmentTitleBinding instance
     */
    public static FragmentTitleBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only. Attachment is the addView below, and a true flag
        // with a null parent throws NullPointerException.
        View root = inflater.inflate(LayoutIds.fragmentTitle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind a FragmentTitleBinding from an existing View
     *
     * @param rootView The root View to bind
     * @return A new FragmentTitleBinding instance
     * @throws NullPointerException if any required view is missing
     */
    public static FragmentTitleBinding bind(View rootView) {
        // Bind views by ID
        ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, Ids.backButton);
        if (backButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(Ids.backButton));
        }

        FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, Ids.fragmentContainer);
        if (fragmentContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(Ids.fragmentContainer));
        }

        // titleText is checked last. If it is missing, binding throws after the other two lookups
        // have already succeeded, and no partial binding is returned.
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, Ids.titleText);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(Ids.titleText));
        }

        // Construct and return binding object
        return new FragmentTitleBinding(
                (ConstraintLayout) rootView,
                backButton,
                fragmentContainer,
                titleText
        );
    }
}
