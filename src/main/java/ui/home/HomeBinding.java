/*
 * Binds the home screen layout: a ConstraintLayout root holding a divider, bottom navigation, a
 * fragment container and a floating FrameLayout. inflate(inflater) forwards to inflateAttached
 * with no parent and no attaching. inflateAttached inflates the layout, adds it to the parent on
 * request, and calls bind. bind looks up the four children in turn and throws a
 * NullPointerException naming the first one absent. root and contentRoot hold the same view.
 */
package ui.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import homeresources.AnIdRes;
import homeresources.AnLayoutRes;

public final class HomeBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final View divider;

    @NonNull
    public final BottomNavigationView bottomNavigationView;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final FrameLayout friendFootFloatFl;

    /**
     * Set in bind from the same cast root view that also fills root.
     */
    @NonNull
    public final ConstraintLayout contentRoot;

    public HomeBinding(
            @NonNull ConstraintLayout root,
            @NonNull View divider,
            @NonNull BottomNavigationView bottomNavigationView,
            @NonNull FragmentContainerView fragmentContainer,
            @NonNull FrameLayout friendFootFloatFl,
            @NonNull ConstraintLayout contentRoot) {
        this.root = root;
        this.divider = divider;
        this.bottomNavigationView = bottomNavigationView;
        this.fragmentContainer = fragmentContainer;
        this.friendFootFloatFl = friendFootFloatFl;
        this.contentRoot = contentRoot;
    }

    /**
     * With no parent, inflate builds no LayoutParams for the root, so its layout_ attributes are
     * dropped. inflateAttached with a parent keeps them even when it does not attach.
     */
    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static HomeBinding inflateAttached(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is given to inflate only for layout params. Attaching is done by addView, so
        // the inflated root, not the parent, is what gets bound.
        View root = inflater.inflate(AnLayoutRes.home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeBinding bind(@NonNull View rootView) {

        // Lookups run divider, bottomNavigationView, fragmentContainer, friendFootFloatFl. id keeps the one being
        // tried, so the message names the first missing view.
        int id = AnIdRes.divider;

        View divider;

        if ((divider = ViewBindings.findChildViewById(rootView, id)) != null) {

            id = AnIdRes.bottomNavigationView;

            BottomNavigationView bottomNavigationView;

            if ((bottomNavigationView = ViewBindings.findChildViewById(rootView, id)) != null) {

                id = AnIdRes.fragmentContainer;

                FragmentContainerView fragmentContainer;

                if ((fragmentContainer = ViewBindings.findChildViewById(rootView, id)) != null) {

                    id = AnIdRes.friendFootFloatFl;

                    FrameLayout friendFootFloatFl;

                    if ((friendFootFloatFl = ViewBindings.findChildViewById(rootView, id)) != null) {

                        // The cast happens only after all four lookups succeed. This local and the
                        // first constructor argument are the same rootView.
                        ConstraintLayout contentRoot = (ConstraintLayout) rootView;

                        return new HomeBinding(
                                (ConstraintLayout) rootView,
                                divider,
                                bottomNavigationView,
                                fragmentContainer,
                                friendFootFloatFl,
                                contentRoot);
                    }
                }
            }
        }

        // getResourceName gives the package:type/entry form, for example the fragmentContainer
        // entry when only that child is missing.
        String missingId = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
