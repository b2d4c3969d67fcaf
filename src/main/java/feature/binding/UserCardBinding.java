/*
 * Binds the user card layout: a name text, an info layout, two avatars, a tag layout with two tag
 * texts, a badge, a sex-and-age view and an age text. inflate builds RankLayoutIds.userCard and
 * passes its root to bind. bind looks up the ten children in constructor order and constructs the
 * binding only when all exist; the first absent one throws NullPointerException. Field declaration
 * order differs from both, so read the constructor when matching arguments.
 */
package feature.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obrovan.core.uikit.view.avatar.UikitAvatarView;
import com.obrovan.core.uikit.view.sex.UikitSexAgeView;

import app.log.RankIds;
import app.log.RankLayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserCardBinding implements ViewBinding {
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final UikitAvatarView avatarView;

    @NonNull
    public final ImageView badgeImage;

    /**
     * A TextView found by its own id, separate from sexAgeView. bind looks it up last.
     */
    @NonNull
    public final TextView ageText;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final UikitAvatarView secondAvatarView;

    @NonNull
    public final UikitSexAgeView sexAgeView;

    /**
     * The two tag texts are found by searching the whole root, so bind does not check that they
     * sit inside tagLayout.
     */
    @NonNull
    public final LinearLayout tagLayout;

    @NonNull
    public final TextView firstTagText;

    @NonNull
    public final TextView secondTagText;

    /**
     * Positional parameters: two UikitAvatarViews, two LinearLayouts and four TextViews, so
     * swapping two of the same type compiles. The order here, starting with nameText, is the order
     * in which bind checks the views and passes them.
     */
    public UserCardBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final TextView nameText, @NonNull final LinearLayout infoLayout,
            @NonNull final UikitAvatarView avatarView, @NonNull final UikitAvatarView secondAvatarView,
            @NonNull final LinearLayout tagLayout, @NonNull final TextView firstTagText,
            @NonNull final TextView secondTagText, @NonNull final ImageView badgeImage,
            @NonNull final UikitSexAgeView sexAgeView, @NonNull final TextView ageText) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.badgeImage = badgeImage;
        this.ageText = ageText;
        this.infoLayout = infoLayout;
        this.nameText = nameText;
        this.secondAvatarView = secondAvatarView;
        this.sexAgeView = sexAgeView;
        this.tagLayout = tagLayout;
        this.firstTagText = firstTagText;
        this.secondTagText = secondTagText;
    }

    @Override
    @NonNull
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * attachToParent true adds the inflated root to parent, which must then be non-null. Otherwise
     * parent only supplies layout params.
     */
    @NonNull
    public static UserCardBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(RankLayoutIds.userCard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches the root's descendants, taking the first match in child order for each id.
     */
    @NonNull
    public static UserCardBinding bind(@NonNull final View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // RankIds.nameText is the same id that AvatarRankBinding uses, so renaming it affects
            // both layouts' bindings.
            id = RankIds.nameText;
            final TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = RankIds.infoLayout;
            final LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            // The card-specific ids (cardAvatar, cardSecondAvatar, cardBadgeImage) keep these
            // lookups apart from AvatarRankBinding's rank ids.
            id = RankIds.cardAvatar;
            final UikitAvatarView avatarView = (UikitAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = RankIds.cardSecondAvatar;
            final UikitAvatarView secondAvatarView = (UikitAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (secondAvatarView == null) {
                break missingId;
            }

            id = RankIds.tagLayout;
            final LinearLayout tagLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (tagLayout == null) {
                break missingId;
            }

            id = RankIds.firstTagText;
            final TextView firstTagText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (firstTagText == null) {
                break missingId;
            }

            id = RankIds.secondTagText;
            final TextView secondTagText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (secondTagText == null) {
                break missingId;
            }

            id = RankIds.cardBadgeImage;
            final ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = RankIds.sexAgeView;
            final UikitSexAgeView sexAgeView = (UikitSexAgeView) ViewBindings.findChildViewById(rootView, id);
            if (sexAgeView == null) {
                break missingId;
            }

            id = RankIds.ageText;
            final TextView ageText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ageText == null) {
                break missingId;
            }

            // The root cast comes after all ten lookups, so a non-ConstraintLayout root fails here
            // with ClassCastException only when every child exists.
            return new UserCardBinding((ConstraintLayout) rootView, nameText, infoLayout, avatarView, secondAvatarView, tagLayout, firstTagText, secondTagText, badgeImage, sexAgeView, ageText);
        }
        // If nameText and infoLayout are found but cardAvatar is not, id is RankIds.cardAvatar and
        // its resource name ends the message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
