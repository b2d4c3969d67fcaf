/*
 * Binds the avatar rank item layout. inflate creates RankLayoutIds.avatarRank and passes its root
 * to bind, which finds two avatar views, two icons, two text views and a badge image by id. It
 * returns a binding holding these plus the root. Lookups run in constructor-argument order, and
 * the first absent id ends bind with a NullPointerException, so a binding that bind returns has no
 * null fields.
 */
package feature.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obrovan.core.uikit.view.avatar.UikitAvatarView;

import app.log.RankIds;
import app.log.RankLayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AvatarRankBinding implements ViewBinding {
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final UikitAvatarView avatarView;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final UikitAvatarView secondAvatarView;

    @NonNull
    public final ImageView secondIcon;

    /**
     * Arguments are positional and several share a type (two UikitAvatarViews, three ImageViews,
     * two TextViews). A swapped pair compiles but wires the wrong views. bind passes them in this
     * order.
     */
    public AvatarRankBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final UikitAvatarView avatarView,
            @NonNull final UikitAvatarView secondAvatarView, @NonNull final ImageView firstIcon,
            @NonNull final ImageView secondIcon, @NonNull final TextView nameText,
            @NonNull final TextView infoText, @NonNull final ImageView badgeImage) {
        this.root = rootView;
        this.avatarView = avatarView;
        this.secondAvatarView = secondAvatarView;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.nameText = nameText;
        this.infoText = infoText;
        this.badgeImage = badgeImage;
    }

    @Override
    @NonNull
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflation never attaches on its own. attachToParent true adds the root to parent and then
     * requires parent to be non-null.
     */
    @NonNull
    public static AvatarRankBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(RankLayoutIds.avatarRank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Children are searched below the root, not at it. The root is cast to ConstraintLayout only
     * when the binding is built, after every lookup has passed.
     */
    @NonNull
    public static AvatarRankBinding bind(@NonNull final View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = RankIds.rankAvatar;
            final UikitAvatarView avatarView = (UikitAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = RankIds.rankSecondAvatar;
            final UikitAvatarView secondAvatarView = (UikitAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (secondAvatarView == null) {
                break missingId;
            }

            id = RankIds.rankFirstIcon;
            final ImageView firstIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (firstIcon == null) {
                break missingId;
            }

            id = RankIds.rankSecondIcon;
            final ImageView secondIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (secondIcon == null) {
                break missingId;
            }

            // The id RankIds.nameText is shared: UserCardBinding looks up the same id in its own
            // layout, so changing it affects both bindings.
            id = RankIds.nameText;
            final TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = RankIds.rankInfoText;
            final TextView infoText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }

            id = RankIds.rankBadgeImage;
            final ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            return new AvatarRankBinding((ConstraintLayout) rootView, avatarView, secondAvatarView, firstIcon, secondIcon, nameText, infoText, badgeImage);
        }
        // Example: if rankAvatar and rankSecondAvatar are found but rankFirstIcon is not, id here
        // is RankIds.rankFirstIcon and the message gives its resource name.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
