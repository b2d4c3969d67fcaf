/*
 * Declares the data-binding class for an effect layout with a ConstraintLayout root, an SVGA
 * animation view, four ImageView icons and a label. The static inflate methods have
 * ViewDataBinding.inflateInternal build the binding for LayoutIds.svgaEffect and cast it, while a
 * concrete subclass provides the views through the constructor.
 */
package live.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obrovan.core.uikit.view.UiKitSVGAImageView;

import app.res.primary.LayoutIds;

public abstract class SvgaEffectBinding extends ViewDataBinding {
    @NonNull
    public final ImageView bottomIcon;

    @NonNull
    public final ImageView centerIcon;

    @NonNull
    public final ImageView leftEffectIcon;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView rightEffectIcon;

    @NonNull
    public final UiKitSVGAImageView svgaView;

    /**
     * Parameter order is SVGA view, left, center, right and bottom icon, root, label. Four
     * adjacent parameters are ImageView, so passing them in a different order compiles but binds
     * the wrong icons.
     */
    public SvgaEffectBinding(Object _bindingComponent, View _root, int _localFieldCount,
            UiKitSVGAImageView svgaView, ImageView leftEffectIcon, ImageView centerIcon,
            ImageView rightEffectIcon, ImageView bottomIcon, ConstraintLayout rootLayout,
            TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomIcon = bottomIcon;
        this.centerIcon = centerIcon;
        this.leftEffectIcon = leftEffectIcon;
        this.rightEffectIcon = rightEffectIcon;
        this.rootLayout = rootLayout;
        this.svgaView = svgaView;
        this.labelText = labelText;
    }

    public static SvgaEffectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SvgaEffectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes the binding built for LayoutIds.svgaEffect is an SvgaEffectBinding;
        // anything else fails with ClassCastException.
        return (SvgaEffectBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.svgaEffect, root, attachToRoot, component);
    }
}
