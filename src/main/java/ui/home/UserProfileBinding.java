/*
 * Binds the user profile layout to typed fields. inflate inflates it without attaching, adds it to
 * the parent when asked, and calls bind. bind searches the root for each required child by ID in a
 * fixed order, casting the root to ConstraintLayout partway through. It then either builds the
 * binding or throws a NullPointerException naming the first ID not found. Several fields take
 * views from IDs with other names, such as tvMessageContent from subtitleText and ivHeader from
 * avatarView.
 */
package ui.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrovan.core.uikit.view.avatar.UikitAvatarView;
import com.obrovan.core.uikit.view.sex.UikitSexAgeView;

import homeresources.AnIdRes;
import homeresources.AnLayoutRes;

/**
 * Binding for the user profile layout: eighteen looked-up children plus the root. bottomLayout and
 * root are the same ConstraintLayout, the inflated root.
 */
public final class UserProfileBinding implements ViewBinding {

    /**
     * Returned by getRoot(). bind sets it from the cast rootView, not from a child lookup.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView nameText;

    /**
     * Filled from the view under the subtitleText ID.
     */
    @NonNull
    public final TextView tvMessageContent;

    /**
     * Filled from the view under the profileDivider ID.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final CardView avatarCard;

    /**
     * Bound from the view under the infoLayout ID, which must be a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout clayoutPushInfo;

    @NonNull
    public final ImageView badgeImage;

    /**
     * Bound from the avatarView ID.
     */
    @NonNull
    public final UikitAvatarView ivHeader;

    @NonNull
    public final ImageView vipIcon;

    @NonNull
    public final RecyclerView tagList;

    /**
     * The platform android.widget.Space, bound from the spacer ID. spacerLegacy is a separate
     * class from androidx.legacy.
     */
    @NonNull
    public final Space spacer;

    @NonNull
    public final androidx.legacy.widget.Space spacerLegacy;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final UikitSexAgeView sexAgeView;

    @NonNull
    public final TextView ageText;

    @NonNull
    public final TextView levelText;

    @NonNull
    public final TextView locationText;

    @NonNull
    public final CardView cardBackground;

    /**
     * Typed as TextView, so a Button under this ID, like one under btnView, also satisfies the
     * assignment.
     */
    @NonNull
    public final TextView btnNewUserChat;

    @NonNull
    public final TextView btnView;

    /**
     * Each argument is stored as given, with no checks. root and bottomLayout are separate
     * parameters, and bind passes the same view to both.
     */
    public UserProfileBinding(
            @NonNull ConstraintLayout root,
            @NonNull TextView nameText,
            @NonNull TextView tvMessageContent,
            @NonNull View divider,
            @NonNull CardView avatarCard,
            @NonNull ConstraintLayout clayoutPushInfo,
            @NonNull ImageView badgeImage,
            @NonNull UikitAvatarView ivHeader,
            @NonNull ImageView vipIcon,
            @NonNull RecyclerView tagList,
            @NonNull Space spacer,
            @NonNull androidx.legacy.widget.Space spacerLegacy,
            @NonNull ConstraintLayout bottomLayout,
            @NonNull UikitSexAgeView sexAgeView,
            @NonNull TextView ageText,
            @NonNull TextView levelText,
            @NonNull TextView locationText,
            @NonNull CardView cardBackground,
            @NonNull TextView btnNewUserChat,
            @NonNull TextView btnView) {
        this.root = root;
        this.nameText = nameText;
        this.tvMessageContent = tvMessageContent;
        this.divider = divider;
        this.avatarCard = avatarCard;
        this.clayoutPushInfo = clayoutPushInfo;
        this.badgeImage = badgeImage;
        this.ivHeader = ivHeader;
        this.vipIcon = vipIcon;
        this.tagList = tagList;
        this.spacer = spacer;
        this.spacerLegacy = spacerLegacy;
        this.bottomLayout = bottomLayout;
        this.sexAgeView = sexAgeView;
        this.ageText = ageText;
        this.levelText = levelText;
        this.locationText = locationText;
        this.cardBackground = cardBackground;
        this.btnNewUserChat = btnNewUserChat;
        this.btnView = btnView;
    }

    public static UserProfileBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false is passed so the result is the layout root, which bind must receive. addView then
        // attaches it when requested.
        final View root = inflater.inflate(AnLayoutRes.userProfile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any View, but a successful bind needs rootView to be a ConstraintLayout whose
     * subtree holds every required ID. findChildViewById searches only below rootView, so an ID
     * set on the root itself does not count.
     */
    public static UserProfileBinding bind(@NonNull View rootView) {

        // Eighteen children are looked up in field order, and id always holds the one being tried.
        // If a view is absent, the message after the nested checks names the first missing one. A
        // view found under an ID but of another class throws ClassCastException at the assignment
        // instead.
        int id = AnIdRes.nameText;

        final TextView nameText;

        if ((nameText = ViewBindings.findChildViewById(rootView, id)) != null) {

            id = AnIdRes.subtitleText;

            final TextView tvMessageContent;

            if ((tvMessageContent = ViewBindings.findChildViewById(rootView, id)) != null) {

                // The local is a plain View, so this lookup can fail only by the view being
                // absent, never by its class.
                id = AnIdRes.profileDivider;

                final View divider;

                if ((divider = ViewBindings.findChildViewById(rootView, id)) != null) {

                    id = AnIdRes.avatarCard;

                    final CardView avatarCard;

                    // Two CardViews are bound, avatarCard here and cardBackground later, from
                    // distinct IDs. If the two IDs were swapped, the code would still type-check
                    // and bind without any error.
                    if ((avatarCard = ViewBindings.findChildViewById(rootView, id)) != null) {

                        id = AnIdRes.infoLayout;

                        final ConstraintLayout clayoutPushInfo;

                        if ((clayoutPushInfo = ViewBindings.findChildViewById(rootView, id)) != null) {

                            id = AnIdRes.badgeImage;

                            final ImageView badgeImage;

                            if ((badgeImage = ViewBindings.findChildViewById(rootView, id)) != null) {

                                id = AnIdRes.avatarView;

                                final UikitAvatarView ivHeader;

                                if ((ivHeader = ViewBindings.findChildViewById(rootView, id)) != null) {

                                    id = AnIdRes.vipIcon;

                                    final ImageView vipIcon;

                                    if ((vipIcon = ViewBindings.findChildViewById(rootView, id)) != null) {

                                        id = AnIdRes.tagList;

                                        final RecyclerView tagList;

                                        // tagList is only found here; bind sets no adapter or
                                        // layout manager on it.
                                        if ((tagList = ViewBindings.findChildViewById(rootView, id)) != null) {

                                            id = AnIdRes.spacer;

                                            final Space spacer;

                                            if ((spacer = ViewBindings.findChildViewById(rootView, id)) != null) {

                                                id = AnIdRes.spacerLegacy;

                                                final androidx.legacy.widget.Space spacerLegacy;

                                                // The two Space lookups use different Space classes,
                                                // so the layout needs one view of each. Two platform
                                                // Spaces would fail here.
                                                if ((spacerLegacy = ViewBindings.findChildViewById(rootView, id))
                                                        != null) {

                                                    // The root is cast here, after the first eleven
                                                    // children are found and before sexAgeView. If an
                                                    // earlier child is missing, the cast never runs: a
                                                    // non-ConstraintLayout root with no nameText reports
                                                    // the missing view rather than a ClassCastException.
                                                    final ConstraintLayout root =
                                                            (ConstraintLayout) rootView;

                                                    // sexAgeView and the lookups after it run only once
                                                    // the cast has succeeded, so a root of the wrong
                                                    // class stops bind before they are reached.
                                                    id = AnIdRes.sexAgeView;

                                                    final UikitSexAgeView sexAgeView;

                                                    if ((sexAgeView = ViewBindings.findChildViewById(rootView, id))
                                                            != null) {

                                                        id = AnIdRes.ageText;

                                                        final TextView ageText;

                                                        if ((ageText = ViewBindings.findChildViewById(rootView, id))
                                                                != null) {

                                                            id = AnIdRes.levelText;

                                                            final TextView levelText;

                                                            if ((levelText =
                                                                            ViewBindings.findChildViewById(
                                                                                    rootView, id))
                                                                    != null) {

                                                                id = AnIdRes.locationText;

                                                                final TextView locationText;

                                                                if ((locationText =
                                                                                ViewBindings.findChildViewById(
                                                                                        rootView,
                                                                                        id))
                                                                        != null) {

                                                                    id = AnIdRes.cardBackground;

                                                                    final CardView cardBackground;

                                                                    if ((cardBackground =
                                                                                    ViewBindings
                                                                                            .findChildViewById(
                                                                                                    rootView,
                                                                                                    id))
                                                                            != null) {

                                                                        // Reached only when all eighteen lookups returned
                                                                        // non-null, which matches the NonNull fields. root
                                                                        // fills both the root and the bottomLayout slots.
                                                                        id = AnIdRes.btnNewUserChat;
                                                                        final TextView btnNewUserChat;
                                                                        // btnNewUserChat and btnView are checked after
                                                                        // cardBackground and are the last two of the
                                                                        // eighteen. A missing btnView, for example, is
                                                                        // reported only after all seventeen others have been
                                                                        // found.
                                                                        if ((btnNewUserChat = ViewBindings.findChildViewById(rootView, id)) != null) {
                                                                        id = AnIdRes.btnView;
                                                                        final TextView btnView;
                                                                        if ((btnView = ViewBindings.findChildViewById(rootView, id)) != null) {
                                                                        // Arguments follow the constructor's parameter
                                                                        // order, with root in the first and thirteenth
                                                                        // positions.
                                                                        return new UserProfileBinding(
                                                                                root,
                                                                                nameText,
                                                                                tvMessageContent,
                                                                                divider,
                                                                                avatarCard,
                                                                                clayoutPushInfo,
                                                                                badgeImage,
                                                                                ivHeader,
                                                                                vipIcon,
                                                                                tagList,
                                                                                spacer,
                                                                                spacerLegacy,
                                                                                root,
                                                                                sexAgeView,
                                                                                ageText,
                                                                                levelText,
                                                                                locationText,
                                                                                cardBackground,
                                                                                btnNewUserChat,
                                                                                btnView);
                                                                        }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Worked case: if the first sixteen views exist but btnNewUserChat does not, id equals
        // AnIdRes.btnNewUserChat when control falls out of the nesting. The message then reads
        // Missing required view with ID: followed by that ID's package:type/entry name.
        final String missingId = rootView.getResources().getResourceName(id);

        // bind throws instead of returning null, so its callers get either a binding with every
        // view set or an exception.
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Narrows the View return type of ViewBinding.getRoot() to ConstraintLayout.
        return root;
    }
}
