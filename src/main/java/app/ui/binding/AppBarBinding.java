/*
 * Holds typed references to the views of an app-bar layout. The static bind method looks up
 * fourteen child views by id under a given root, casts the root itself to ConstraintLayout, and
 * hands all of them to the constructor, which only stores them in public final fields. Lookups run
 * in a fixed order and stop at the first id that finds no view. That id is turned into its
 * resource name and reported in a NullPointerException, so bind never returns a partly filled
 * binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import app.res.primary.ViewIds;

public final class AppBarBinding implements ViewBinding {
    /**
     * The root passed to bind, cast to ConstraintLayout; getRoot returns it, and bind also stores
     * this same object in rootLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final FrameLayout frameTop;

    @NonNull
    public final ImageView imageLeft;

    @NonNull
    public final ImageView imageCenter;

    @NonNull
    public final ImageView imageRight;

    @NonNull
    public final LinearLayout linearLayout;

    /**
     * Not looked up by id: bind fills it with the root view itself, so rootLayout and rootView are
     * one object and a change made through either field affects the same layout.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout frameBottom;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final Toolbar toolbar;

    public AppBarBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull ConstraintLayout container, @NonNull CoordinatorLayout coordinator,
            @NonNull FrameLayout frameTop, @NonNull ImageView imageLeft,
            @NonNull ImageView imageCenter, @NonNull ImageView imageRight,
            @NonNull LinearLayout linearLayout, @NonNull ConstraintLayout rootLayout,
            @NonNull FrameLayout frameBottom, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull TextView actionText,
            @NonNull ConstraintLayout footerLayout, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.container = container;
        this.coordinator = coordinator;
        this.frameTop = frameTop;
        this.imageLeft = imageLeft;
        this.imageCenter = imageCenter;
        this.imageRight = imageRight;
        this.linearLayout = linearLayout;
        this.rootLayout = rootLayout;
        this.frameBottom = frameBottom;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
        this.footerLayout = footerLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Each ViewBindings.findChildViewById call searches the views below rootView, not rootView
     * itself, and its result is cast to the declared local type. A view that has the right id but
     * a different class therefore throws ClassCastException rather than the missing-view
     * exception.
     */
    @NonNull
    public static AppBarBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // id always holds the id of the lookup just tried. A break skips the return, so only the
        // failure path after the block reads id, and it names exactly the lookup that failed.
        missingId: {
            id = ViewIds.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = ViewIds.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = ViewIds.coordinator;
            CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
            if (coordinator == null) {
                break missingId;
            }

            id = ViewIds.frameTop;
            FrameLayout frameTop = ViewBindings.findChildViewById(rootView, id);
            if (frameTop == null) {
                break missingId;
            }

            id = ViewIds.imageLeft;
            ImageView imageLeft = ViewBindings.findChildViewById(rootView, id);
            if (imageLeft == null) {
                break missingId;
            }

            id = ViewIds.imageCenter;
            ImageView imageCenter = ViewBindings.findChildViewById(rootView, id);
            if (imageCenter == null) {
                break missingId;
            }

            id = ViewIds.imageRight;
            ImageView imageRight = ViewBindings.findChildViewById(rootView, id);
            if (imageRight == null) {
                break missingId;
            }

            id = ViewIds.linearLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            // The root is cast here, after the first eight lookups have succeeded. If rootView is
            // not a ConstraintLayout, a ClassCastException is thrown at this point, and the
            // missing-id check for frameBottom and the ids after it never runs.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = ViewIds.frameBottom;
            FrameLayout frameBottom = ViewBindings.findChildViewById(rootView, id);
            if (frameBottom == null) {
                break missingId;
            }

            id = ViewIds.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ViewIds.actionText;
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            id = ViewIds.footerLayout;
            ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // rootLayout is passed twice, once as the root and once for the rootLayout field.
            return new AppBarBinding(rootLayout, appBar, container, coordinator, frameTop,
                    imageLeft, imageCenter, imageRight, linearLayout, rootLayout, frameBottom,
                    titleText, subtitleText, actionText, footerLayout, toolbar);
        }
        // getResourceName returns the package-qualified name, in a form such as
        // package:id/toolbar; if id does not name a known resource, it throws
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // If two views are missing, only the earlier one in lookup order is named; for example,
        // with both frameTop and toolbar absent, the message names frameTop.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
