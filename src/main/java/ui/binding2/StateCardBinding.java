/*
 * Resolves the seven required children of a state card and its FrameLayout root into final fields.
 * bind() looks them up in a fixed order and throws with the name of the first one missing.
 * inflate() inflates the layout detached, attaches it on request, then binds it. rootFrame and
 * contentFrame refer to the same root view.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StateCardBinding implements ViewBinding {

    public final ImageView actionIcon;
    public final ConstraintLayout containerLayout;
    public final ImageView iconView;
    public final TextView titleView;
    public final FrameLayout contentFrame;
    public final ImageView badgeIcon;
    public final StateConstraintLayout stateLayout;
    public final TextView subtitleView;
    public final FrameLayout rootFrame;

    /**
     * Stores each reference as given, with no checks; bind() passes the same FrameLayout for root
     * and contentFrame.
     */
    public StateCardBinding(FrameLayout root, ConstraintLayout containerLayout, ImageView iconView, TextView titleView, ImageView actionIcon, StateConstraintLayout stateLayout, FrameLayout contentFrame, ImageView badgeIcon, TextView subtitleView) {
        this.rootFrame = root;
        this.containerLayout = containerLayout;
        this.iconView = iconView;
        this.titleView = titleView;
        this.actionIcon = actionIcon;
        this.stateLayout = stateLayout;
        this.contentFrame = contentFrame;
        this.badgeIcon = badgeIcon;
        this.subtitleView = subtitleView;
    }

    public static StateCardBinding bind(View rootView) {
        // id holds the id of the last lookup. For example, if badge_icon is missing, the throw
        // reports badge_icon even though five earlier views were found.
        int id = ViewIds.container_layout;
        // findChildViewById searches only the children of rootView.
        ConstraintLayout containerLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
        if (containerLayout != null) {
            id = ViewIds.icon_view;
            ImageView iconView = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (iconView != null) {
                id = ViewIds.title_view;
                TextView titleView = (TextView)ViewBindings.findChildViewById(rootView, id);
                if (titleView != null) {
                    id = ViewIds.action_icon;
                    ImageView actionIcon = (ImageView)ViewBindings.findChildViewById(rootView, id);
                    if (actionIcon != null) {
                        id = ViewIds.state_layout;
                        StateConstraintLayout stateLayout = (StateConstraintLayout)ViewBindings.findChildViewById(rootView, id);
                        if (stateLayout != null) {
                            // The root is cast only after container, icon, title, action icon and
                            // state layout are all found, so a non-FrameLayout root fails here
                            // with ClassCastException.
                            FrameLayout contentFrame = (FrameLayout)rootView;
                            id = ViewIds.badge_icon;
                            ImageView badgeIcon = (ImageView)ViewBindings.findChildViewById(rootView, id);
                            if (badgeIcon != null) {
                                id = ViewIds.subtitle_view;
                                TextView subtitleView = (TextView)ViewBindings.findChildViewById(rootView, id);
                                if (subtitleView != null) {
                                    // contentFrame is passed as both the root and the contentFrame
                                    // argument.
                                    return new StateCardBinding(contentFrame, containerLayout, iconView, titleView, actionIcon, stateLayout, contentFrame, badgeIcon, subtitleView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full resource name for the message, and throws
        // Resources.NotFoundException for an unknown id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static StateCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with the parent for LayoutParams, but does not attach it yet; attaching happens
        // below only when requested.
        View root = inflater.inflate(LayoutIds.state_card, parent, false);
        if (attachToParent) {
            // parent must be non-null here, or addView throws NullPointerException.
            parent.addView(root);
        }
        // The new root is bound whether or not it was attached.
        return bind(root);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootFrame;
    }
}
