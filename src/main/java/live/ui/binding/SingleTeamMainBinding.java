/*
 * Declares the data-binding class for a layout with ten views, among them a ConstraintLayout root,
 * a StateConstraintLayout, a StateImageView, text views, icons and a frame container. The class is
 * abstract. The static inflate methods ask ViewDataBinding.inflateInternal to build a binding for
 * LayoutIds.singleTeamMain and cast the result, and a concrete subclass supplies the views through
 * the constructor.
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

import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;
import com.obrovan.core.uikit.view.stateview.StateImageView;

import app.res.primary.LayoutIds;

public abstract class SingleTeamMainBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final StateImageView stateIcon;

    @NonNull
    public final StateConstraintLayout stateLayout;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * Views arrive in the order root, state layout, title, state icon, left icon, right icon,
     * content, bottom, frame, subtitle, which differs from the field order. Neighbouring
     * parameters often share a type, so a subclass that swaps two views of the same type still
     * compiles but binds the wrong views.
     */
    public SingleTeamMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, StateConstraintLayout stateLayout, TextView titleText,
            StateImageView stateIcon, ImageView leftIcon, ImageView rightIcon,
            ConstraintLayout contentLayout, ConstraintLayout bottomLayout, FrameLayout frameContainer,
            TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.contentLayout = contentLayout;
        this.frameContainer = frameContainer;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.rootLayout = rootLayout;
        this.stateIcon = stateIcon;
        this.stateLayout = stateLayout;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    public static SingleTeamMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SingleTeamMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (SingleTeamMainBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.singleTeamMain, root, attachToRoot, component);
    }
}
