/*
 * Declares the data-binding class for a team status layout made of a ConstraintLayout root, three
 * more ConstraintLayouts, a frame container, four ImageViews and two TextViews. The static inflate
 * methods have ViewDataBinding.inflateInternal build the binding for LayoutIds.teamStatus and cast
 * it, and a concrete subclass passes the views in through the constructor.
 */
package live.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.primary.LayoutIds;

public abstract class TeamStatusBinding extends ViewDataBinding {
    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final ConstraintLayout innerLayout;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final ImageView leadingIcon;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView stateIcon;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * Parameters come as root, leading icon, title, state icon, left icon, right icon, inner,
     * content, bottom, frame, subtitle. Several neighbours share a type, so an out-of-order call
     * compiles but binds the wrong views.
     */
    public TeamStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, ImageView leadingIcon, TextView titleText,
            ImageView stateIcon, ImageView leftIcon, ImageView rightIcon,
            ConstraintLayout innerLayout, ConstraintLayout contentLayout,
            ConstraintLayout bottomLayout, FrameLayout frameContainer, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.innerLayout = innerLayout;
        this.bottomLayout = bottomLayout;
        this.frameContainer = frameContainer;
        this.leadingIcon = leadingIcon;
        this.contentLayout = contentLayout;
        this.stateIcon = stateIcon;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static TeamStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TeamStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes the binding produced for LayoutIds.teamStatus is a TeamStatusBinding;
        // anything else fails with ClassCastException.
        return (TeamStatusBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.teamStatus, root, attachToRoot, component);
    }
}
