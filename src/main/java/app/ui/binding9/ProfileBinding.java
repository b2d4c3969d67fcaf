/*
 * Data binding base for the profile layout, exposing its views as public final fields for callers
 * to read after inflating. inflate passes LayoutIds.profile to ViewDataBinding.inflateInternal and
 * casts the result. ProfileBindingImpl maps the views by id and fills these fields through the
 * constructor. Several fields carry names unlike their view ids, so which view each one holds is
 * fixed by the slot table in ProfileBindingImpl.
 */
package app.ui.binding9;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.primary.LayoutIds;

import com.obrovan.core.uikit.view.avatar.UikitAvatarView;
import com.obrovan.core.uikit.view.sex.UikitSexAgeView;

/**
 * Data binding base for LayoutIds.profile, with 24 view fields. The implementation supplies them
 * in constructor parameter order.
 */
public abstract class ProfileBinding extends ViewDataBinding {

    /**
     * Filled from the view with id ivProfileAvatar.
     */
    @NonNull
    public final ImageView ivAvatar;

    /**
     * Filled from ViewIds.tvProfileName.
     */
    @NonNull
    public final TextView tvName;

    /**
     * Filled from ViewIds.tvProfileAge.
     */
    @NonNull
    public final TextView tvAge;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final ImageView ivVerified;

    @NonNull
    public final LinearLayout llTags;

    /**
     * The root view; the implementation passes bindings[0] here.
     */
    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final ImageView ivGender;

    @NonNull
    public final View viewDivider;

    /**
     * Filled from the view with id ivIcon.
     */
    @NonNull
    public final ImageView ivBadge;

    /**
     * Filled from the view with id ivCorner.
     */
    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final UikitAvatarView avatarView;

    /**
     * Filled from ViewIds.tvTitle.
     */
    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final FrameLayout flOverlay;

    /**
     * Filled from ViewIds.tvTag.
     */
    @NonNull
    public final TextView tvStatus;

    /**
     * Filled from ViewIds.bottomDivider.
     */
    @NonNull
    public final View viewShadow;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final LinearLayout llFooter;

    @NonNull
    public final TextView tvFooter;

    @NonNull
    public final ImageView ivLike;

    @NonNull
    public final UikitSexAgeView sexAgeView;

    @NonNull
    public final ImageView minIcon;

    @NonNull
    public final ImageView flipCameraIv;

    @NonNull
    public final ImageView closeCameraIv;

    /**
     * Arguments are stored by parameter position. Many share a type (ImageView, TextView,
     * FrameLayout), so a reordered call still compiles but wires the wrong views.
     */
    public ProfileBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView ivAvatar, TextView tvName, TextView tvAge, FrameLayout flContainer,
            ImageView ivVerified, LinearLayout llTags, ConstraintLayout clRoot,
            ImageView ivGender, View viewDivider, ImageView ivBadge, ImageView ivCover,
            UikitAvatarView avatarView, TextView tvDesc, FrameLayout flOverlay, TextView tvStatus,
            View viewShadow, ImageView ivArrow, LinearLayout llFooter, TextView tvFooter,
            ImageView ivLike, UikitSexAgeView sexAgeView, ImageView minIcon, ImageView flipCameraIv,
            ImageView closeCameraIv) {
        super(bindingComponent, root, localFieldCount);
        this.ivAvatar = ivAvatar;
        this.tvName = tvName;
        this.tvAge = tvAge;
        this.flContainer = flContainer;
        this.ivVerified = ivVerified;
        this.llTags = llTags;
        this.clRoot = clRoot;
        this.ivGender = ivGender;
        this.viewDivider = viewDivider;
        this.ivBadge = ivBadge;
        this.ivCover = ivCover;
        this.avatarView = avatarView;
        this.tvDesc = tvDesc;
        this.flOverlay = flOverlay;
        this.tvStatus = tvStatus;
        this.viewShadow = viewShadow;
        this.ivArrow = ivArrow;
        this.llFooter = llFooter;
        this.tvFooter = tvFooter;
        this.ivLike = ivLike;
        this.sexAgeView = sexAgeView;
        this.minIcon = minIcon;
        this.flipCameraIv = flipCameraIv;
        this.closeCameraIv = closeCameraIv;
    }

    @NonNull
    public static ProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the default binding component from DataBindingUtil.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
     */
    @Deprecated
    @NonNull
    public static ProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // Casts what inflateInternal returns; a binding of another type for this layout throws
        // ClassCastException.
        return (ProfileBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.profile, parent, attachToParent,
            bindingComponent);
    }
}
