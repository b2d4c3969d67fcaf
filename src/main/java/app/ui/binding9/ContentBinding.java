/*
 * Holds direct references to the nineteen views of the LayoutIds.content layout as a data binding
 * base class. The static inflate methods hand the layout to ViewDataBinding.inflateInternal and
 * cast the result to this type. ContentBindingImpl is the subclass that maps the views by id and
 * fills every field through this constructor. Callers inflate once and then read views straight
 * from the public final fields.
 */
package app.ui.binding9;

import android.view.LayoutInflater;
import android.view.TextureView;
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

public abstract class ContentBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final ImageView ivPhoto;

    @NonNull
    public final View dividerView;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ImageView ivCorner;

    /**
     * Custom avatar view from the UI kit; ContentBindingImpl fills it from the view with id
     * ViewIds.avatar.
     */
    @NonNull
    public final UikitAvatarView avatarView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextureView textureView;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvTag;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final TextView tvFooter;

    /**
     * Filled from bindings slot 17, the view with id liveMatchIvHangUp.
     */
    @NonNull
    public final ImageView liveMatchIvHangUp;

    /**
     * Filled from bindings slot 18, the view with id liveMatchIvAnswer.
     */
    @NonNull
    public final ImageView liveMatchIvAnswer;

    /**
     * Each view argument is stored in the field of the same name, by parameter position. The
     * subclass passes entries of its bindings array in exactly this order, so swapping two
     * arguments of one type, such as two ImageViews, still compiles but wires the wrong view.
     * localFieldCount goes to ViewDataBinding as the number of observed fields.
     */
    public ContentBinding(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout containerLayout, FrameLayout frameContainer, ImageView ivPhoto,
            View dividerView, ImageView ivCover, ImageView ivIcon, ImageView ivCorner,
            UikitAvatarView avatarView, TextView tvTitle, TextureView textureView,
            TextView tvSubtitle, TextView tvTag, TextView tvCount, View bottomDivider,
            ImageView ivArrow, LinearLayout footerLayout, TextView tvFooter, ImageView liveMatchIvHangUp,
            ImageView liveMatchIvAnswer) {
        super(bindingComponent, root, localFieldCount);
        this.containerLayout = containerLayout;
        this.frameContainer = frameContainer;
        this.ivPhoto = ivPhoto;
        this.dividerView = dividerView;
        this.ivCover = ivCover;
        this.ivIcon = ivIcon;
        this.ivCorner = ivCorner;
        this.avatarView = avatarView;
        this.tvTitle = tvTitle;
        this.textureView = textureView;
        this.tvSubtitle = tvSubtitle;
        this.tvTag = tvTag;
        this.tvCount = tvCount;
        this.bottomDivider = bottomDivider;
        this.ivArrow = ivArrow;
        this.footerLayout = footerLayout;
        this.tvFooter = tvFooter;
        this.liveMatchIvHangUp = liveMatchIvHangUp;
        this.liveMatchIvAnswer = liveMatchIvAnswer;
    }

    /**
     * Delegates to the four-argument overload with the default binding component from
     * DataBindingUtil.
     */
    @NonNull
    public static ContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
     */
    @Deprecated
    @NonNull
    public static ContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // Inflates LayoutIds.content through the data binding library and casts what it returns;
        // if the library hands back a binding of another type for this layout, the cast throws
        // ClassCastException.
        return (ContentBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.content, parent, attachToParent,
            bindingComponent);
    }
}
