/*
 * View binding for LayoutIds.stateLayout, whose root is a FrameLayout. bind casts the root, then
 * looks up eleven required descendants in a fixed order and stops at the first one missing,
 * throwing with that view's resource name. The root frame is stored twice, as rootLayout and
 * flBody, so both fields point to one view and getRoot returns it. The fields mix platform widgets
 * with state views from the UI kit.
 */
package app.ui.binding9;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

import com.obrovan.core.uikit.view.stateview.StateRelativeLayout;
import com.obrovan.core.uikit.view.stateview.StateTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StateLayoutBinding implements ViewBinding {

    /**
     * Same object as flBody; getRoot returns this one.
     */
    @NonNull
    public final FrameLayout rootLayout;

    /**
     * Not looked up by id: bind passes the root here.
     */
    @NonNull
    public final FrameLayout flBody;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final FrameLayout flAvatar;

    /**
     * Filled from ViewIds.tvStateName.
     */
    @NonNull
    public final TextView tvName;

    @NonNull
    public final ImageView ivStatus;

    @NonNull
    public final StateRelativeLayout stateLayout;

    @NonNull
    public final StateTextView stateText;

    @NonNull
    public final FrameLayout flFooter;

    @NonNull
    public final FrameLayout flTop;

    @NonNull
    public final FrameLayout flBottom;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final ConstraintLayout clContainer;

    /**
     * Arguments are stored by position, and bind passes the same view for rootLayout and flBody.
     */
    public StateLayoutBinding(@NonNull FrameLayout rootLayout, @NonNull FrameLayout flBody,
        @NonNull ImageView ivAvatar, @NonNull FrameLayout flAvatar, @NonNull TextView tvName,
        @NonNull ImageView ivStatus, @NonNull StateRelativeLayout stateLayout,
        @NonNull StateTextView stateText, @NonNull FrameLayout flFooter,
        @NonNull FrameLayout flTop, @NonNull FrameLayout flBottom, @NonNull TextView tvHint,
        @NonNull ConstraintLayout clContainer) {
        this.rootLayout = rootLayout;
        this.flBody = flBody;
        this.ivAvatar = ivAvatar;
        this.flAvatar = flAvatar;
        this.tvName = tvName;
        this.ivStatus = ivStatus;
        this.stateLayout = stateLayout;
        this.stateText = stateText;
        this.flFooter = flFooter;
        this.flTop = flTop;
        this.flBottom = flBottom;
        this.tvHint = tvHint;
        this.clContainer = clContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static StateLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so bind gets the new root rather than parent; attachToParent true
        // needs a non-null parent for addView.
        View root = inflater.inflate(LayoutIds.stateLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StateLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // the root frame also serves as the body container
            FrameLayout rootLayout = (FrameLayout) rootView;

            // From here each id is set before its search, so a break leaves id naming the first
            // missing view. Example: with ivAvatar, flAvatar and ViewIds.tvStateName present but
            // ivStatus absent, the fourth check breaks and the message names ivStatus, while the
            // last seven ids are never searched.
            id = ViewIds.ivAvatar;
            ImageView ivAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = ViewIds.flAvatar;
            FrameLayout flAvatar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flAvatar == null) {
                break missingId;
            }

            id = ViewIds.tvStateName;
            TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = ViewIds.ivStatus;
            ImageView ivStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivStatus == null) {
                break missingId;
            }

            id = ViewIds.stateLayout;
            // The lookup and cast assume the view with this id is a StateRelativeLayout from the
            // UI kit.
            StateRelativeLayout stateLayout = (StateRelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (stateLayout == null) {
                break missingId;
            }

            id = ViewIds.stateText;
            StateTextView stateText = (StateTextView) ViewBindings.findChildViewById(rootView, id);
            if (stateText == null) {
                break missingId;
            }

            id = ViewIds.flFooter;
            FrameLayout flFooter = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flFooter == null) {
                break missingId;
            }

            id = ViewIds.flTop;
            FrameLayout flTop = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flTop == null) {
                break missingId;
            }

            id = ViewIds.flBottom;
            FrameLayout flBottom = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flBottom == null) {
                break missingId;
            }

            id = ViewIds.tvHint;
            TextView tvHint = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }

            id = ViewIds.clContainer;
            ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clContainer == null) {
                break missingId;
            }

            // The root cast repeats the earlier one, and rootLayout fills the flBody slot, so the
            // first two fields hold the same view.
            return new StateLayoutBinding((FrameLayout) rootView, rootLayout, ivAvatar, flAvatar,
                tvName, ivStatus, stateLayout, stateText, flFooter, flTop, flBottom, tvHint,
                clContainer);
        }
        // Reached only through a break; turns the numeric id into its resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
