/*
 * Gives typed, final references to the views of the effect screen layout, so callers skip their
 * own lookups. inflate builds the layout from EffectLayoutIds.effectScreen and hands the new root
 * to bind. bind fetches seventeen children by id in a fixed order, takes the root itself as
 * containerLayout, and only then calls the constructor. A missing child stops bind with a
 * NullPointerException, so a binding that bind returns never holds a null view. Constructor
 * parameters follow bind's lookup order, not the order in which the fields are declared.
 */
package effect.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obrovan.core.effect.view.view.EffectPlayerView;
import com.obrovan.core.uikit.view.UikitImageView;

import effect.res.EffectIds;
import effect.res.EffectLayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EffectScreenBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the root it is given to ConstraintLayout, so a root of any
     * other ViewGroup class fails with ClassCastException.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final ImageView bottomImage;

    /**
     * When built by bind, this is the same object as rootView, because bind fills it by casting
     * the root rather than by looking up an id. Changes made through either field affect both.
     */
    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView descriptionText;

    /**
     * Typed as a plain View, so bind accepts a view of any class that carries the divider id; the
     * same holds for overlay.
     */
    @NonNull
    public final View divider;

    /**
     * Looked up under EffectIds.screenEffectPlayer. SvgaEffectBinding looks up
     * EffectIds.effectPlayer instead, so changing one of these ids does not move the other.
     */
    @NonNull
    public final EffectPlayerView effectPlayer;

    @NonNull
    public final ConstraintLayout firstLayout;

    @NonNull
    public final UikitImageView largeImage;

    @NonNull
    public final ImageView middleImage;

    @NonNull
    public final EffectPlayerView middleEffect;

    @NonNull
    public final View overlay;

    @NonNull
    public final ConstraintLayout secondLayout;

    @NonNull
    public final UikitImageView smallImage;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ImageView topImage;

    @NonNull
    public final EffectPlayerView topEffect;

    @NonNull
    public final TextView titleText;

    /**
     * Stores the views by position. Several parameters share a type (four ConstraintLayouts, four
     * ImageViews, three EffectPlayerViews, four TextViews), so swapping two of the same type still
     * compiles. bind passes them in exactly this order.
     */
    public EffectScreenBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final ConstraintLayout firstLayout,
            @NonNull final ConstraintLayout secondLayout,
            @NonNull final ConstraintLayout containerLayout,
            @NonNull final ImageView topImage,
            @NonNull final EffectPlayerView topEffect,
            @NonNull final ImageView middleImage,
            @NonNull final EffectPlayerView middleEffect,
            @NonNull final ImageView bottomImage,
            @NonNull final ImageView badgeImage,
            @NonNull final UikitImageView largeImage,
            @NonNull final UikitImageView smallImage,
            @NonNull final EffectPlayerView effectPlayer,
            @NonNull final TextView titleText,
            @NonNull final TextView subtitleText,
            @NonNull final TextView countText,
            @NonNull final TextView descriptionText,
            @NonNull final View divider,
            @NonNull final View overlay) {
        this.rootView = rootView;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.containerLayout = containerLayout;
        this.topImage = topImage;
        this.topEffect = topEffect;
        this.middleImage = middleImage;
        this.middleEffect = middleEffect;
        this.bottomImage = bottomImage;
        this.badgeImage = badgeImage;
        this.largeImage = largeImage;
        this.smallImage = smallImage;
        this.effectPlayer = effectPlayer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.descriptionText = descriptionText;
        this.divider = divider;
        this.overlay = overlay;
    }

    /**
     * Returns the root stored at construction; no lookup happens here.
     */
    @Override
    @NonNull
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToRoot false, so a non-null parent only supplies layout params. The root
     * is then added to parent only when attachToParent is true, and in that case a null parent
     * throws NullPointerException at addView. The binding's root is the inflated view, never
     * parent.
     */
    @NonNull
    public static EffectScreenBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(EffectLayoutIds.effectScreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every lookup goes through ViewBindings.findChildViewById, which returns the first match
     * among the root's descendants and skips the root itself. A root that is not a ViewGroup
     * matches nothing, so firstLayout is reported missing. A view found with the wrong class fails
     * its cast with ClassCastException rather than with the missing-view error.
     */
    @NonNull
    public static EffectScreenBinding bind(@NonNull final View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = EffectIds.firstLayout;
            final ConstraintLayout firstLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (firstLayout == null) {
                break missingId;
            }

            id = EffectIds.secondLayout;
            final ConstraintLayout secondLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (secondLayout == null) {
                break missingId;
            }

            // No lookup here: the root doubles as containerLayout. A ViewGroup root of another
            // class passes the two layout lookups above and then fails at this cast with
            // ClassCastException.
            final ConstraintLayout containerLayout = (ConstraintLayout) rootView;

            id = EffectIds.topImage;
            final ImageView topImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (topImage == null) {
                break missingId;
            }

            id = EffectIds.topEffect;
            final EffectPlayerView topEffect = (EffectPlayerView) ViewBindings.findChildViewById(rootView, id);
            if (topEffect == null) {
                break missingId;
            }

            id = EffectIds.middleImage;
            final ImageView middleImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (middleImage == null) {
                break missingId;
            }

            id = EffectIds.middleEffect;
            final EffectPlayerView middleEffect = (EffectPlayerView) ViewBindings.findChildViewById(rootView, id);
            if (middleEffect == null) {
                break missingId;
            }

            id = EffectIds.bottomImage;
            final ImageView bottomImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (bottomImage == null) {
                break missingId;
            }

            id = EffectIds.badgeImage;
            final ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = EffectIds.largeImage;
            final UikitImageView largeImage = (UikitImageView) ViewBindings.findChildViewById(rootView, id);
            if (largeImage == null) {
                break missingId;
            }

            id = EffectIds.smallImage;
            final UikitImageView smallImage = (UikitImageView) ViewBindings.findChildViewById(rootView, id);
            if (smallImage == null) {
                break missingId;
            }

            id = EffectIds.screenEffectPlayer;
            final EffectPlayerView effectPlayer = (EffectPlayerView) ViewBindings.findChildViewById(rootView, id);
            if (effectPlayer == null) {
                break missingId;
            }

            id = EffectIds.titleText;
            final TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = EffectIds.subtitleText;
            final TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = EffectIds.countText;
            final TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = EffectIds.descriptionText;
            final TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = EffectIds.divider;
            final View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = EffectIds.overlay;
            final View overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            // Reached only after all seventeen lookups returned views. The arguments follow the
            // constructor's parameter order.
            return new EffectScreenBinding((ConstraintLayout) rootView, firstLayout, secondLayout, containerLayout, topImage, topEffect, middleImage, middleEffect, bottomImage, badgeImage, largeImage, smallImage, effectPlayer, titleText, subtitleText, countText, descriptionText, divider, overlay);
        }
        // getResourceName gives the id's package:type/entry name. For example, if firstLayout is
        // present and secondLayout is absent, id still holds EffectIds.secondLayout and the
        // message ends with that entry. An id the resources do not know throws
        // Resources.NotFoundException here instead.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
