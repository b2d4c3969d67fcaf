/*
 * Wraps the view tree of the res.LayoutIds.actionButtons layout: a FrameLayout root holding a
 * Button, two ImageViews and a TextView. inflate builds the tree and hands it to bind. bind looks
 * up each child by id in a fixed order. It either returns a binding holding all of them or throws,
 * naming the first id it could not find.
 */
package app.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActionButtonsBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final ImageView badgeView;

    @NonNull
    public final TextView titleView;

    public ActionButtonsBinding(@NonNull FrameLayout rootView, @NonNull Button actionButton, @NonNull ImageView iconView, @NonNull ImageView badgeView, @NonNull TextView titleView
    ) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.badgeView = badgeView;
        this.titleView = titleView;

    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActionButtonsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets parent supply layout parameters without adding the view. The add
        // happens below only on request, so attachToParent true needs a non-null parent or addView
        // throws.
        View root = inflater.inflate(res.LayoutIds.actionButtons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActionButtonsBinding bind(@NonNull View rootView) {

        // id of the view being looked up, reported if it is missing
        int id;
        // The labeled block is the single failure exit. Each lookup stores its id before
        // searching, so a break leaves id naming the missing view. Example: if the button is found
        // but actionIcon is absent, id is res.DialogViewIds.actionIcon at the break and that name
        // goes into the message.
        missingId: {
        id = res.DialogViewIds.actionButton;
        Button actionButton = ViewBindings.findChildViewById(rootView, id);
        if (actionButton == null) {
            break missingId;
        }

        id = res.DialogViewIds.actionIcon;
        ImageView iconView = ViewBindings.findChildViewById(rootView, id);
        if (iconView == null) {
            break missingId;
        }

        id = res.DialogViewIds.actionBadge;
        ImageView badgeView = ViewBindings.findChildViewById(rootView, id);
        if (badgeView == null) {
            break missingId;
        }

        id = res.DialogViewIds.actionTitle;
        TextView titleView = ViewBindings.findChildViewById(rootView, id);
        if (titleView == null) {
            break missingId;
        }

        // The cast requires the inflated root to be a FrameLayout; any other root type throws
        // ClassCastException here.
        return new ActionButtonsBinding((FrameLayout) rootView, actionButton, iconView, badgeView, titleView
        );
        }
        // Reached only through a break; getResourceName turns the numeric id into its full
        // resource name for the exception text.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }


}
