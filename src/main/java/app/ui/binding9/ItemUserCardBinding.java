/*
 * View binding for LayoutIds.itemUserCard: inflate creates the tree and bind looks up nine
 * required descendant views by id, stopping at the first one absent. Found views are stored with
 * the ConstraintLayout root in public final fields, and getRoot hands back that root. Callers
 * either inflate a new card or bind a tree inflated elsewhere, and both paths end in the same bind
 * checks.
 */
package app.ui.binding9;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

import com.obrovan.core.uikit.view.avatar.UikitAvatarView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemUserCardBinding implements ViewBinding {

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView ivLeft;

    @NonNull
    public final ImageView ivRight;

    @NonNull
    public final UikitAvatarView avatarView;

    @NonNull
    public final ImageView ivBadge;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvAge;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Takes views already resolved; bind is the path that checks each one is present before
     * calling this.
     */
    public ItemUserCardBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull CardView cardView,
        @NonNull ConstraintLayout contentLayout,
        @NonNull ImageView ivLeft,
        @NonNull ImageView ivRight,
        @NonNull UikitAvatarView avatarView,
        @NonNull ImageView ivBadge,
        @NonNull TextView tvName,
        @NonNull TextView tvAge,
        @NonNull TextView tvDesc) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.avatarView = avatarView;
        this.ivBadge = ivBadge;
        this.tvName = tvName;
        this.tvAge = tvAge;
        this.tvDesc = tvDesc;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemUserCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUserCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the root returned is the card itself rather than parent; attaching
        // afterwards needs a non-null parent.
        View root = inflater.inflate(LayoutIds.itemUserCard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUserCardBinding bind(@NonNull View rootView) {
        // id holds the view id that was last looked up, for the error message
        int id;
        // Each lookup assigns id before searching, so the first null breaks out with id naming
        // that view. Example: if cardView is found but ViewIds.contentLayout is not, the second
        // check breaks and the message names contentLayout, while the seven later ids are never
        // searched.
        missingId: {
            id = ViewIds.cardView;
            // findChildViewById searches the root's descendants; the cast assumes the view with
            // this id is a CardView.
            CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = ViewIds.contentLayout;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ViewIds.ivLeft;
            ImageView ivLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLeft == null) {
                break missingId;
            }

            id = ViewIds.ivRight;
            ImageView ivRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivRight == null) {
                break missingId;
            }

            id = ViewIds.avatarView;
            UikitAvatarView avatarView = (UikitAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = ViewIds.ivBadge;
            ImageView ivBadge = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBadge == null) {
                break missingId;
            }

            id = ViewIds.tvName;
            TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = ViewIds.tvAge;
            TextView tvAge = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAge == null) {
                break missingId;
            }

            id = ViewIds.tvDesc;
            TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            // Reached only when all nine views were found; the root itself must be a
            // ConstraintLayout for this cast.
            return new ItemUserCardBinding((ConstraintLayout) rootView, cardView, contentLayout,
                ivLeft, ivRight, avatarView, ivBadge, tvName, tvAge, tvDesc);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message; a
        // missing view ends in a NullPointerException, never in a null return.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
