/*
 * Abstract data-binding holder for a layout with one frame container, with factories that inflate
 * it without a parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import publish.Layouts;

public abstract class FrameLayoutBinding extends ViewDataBinding {

    public final FrameLayout frameLayout;

    public FrameLayoutBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout frameLayout) {
        super(bindingComponent, root, localFieldCount);
        this.frameLayout = frameLayout;
    }

    @Deprecated
    public static FrameLayoutBinding inflateWithComponent(LayoutInflater inflater, Object bindingComponent) {
        // With a null parent and attach false, the root comes back detached and has no
        // parent-derived layout parameters, so the caller must add getRoot() to a hierarchy
        // itself.
        return (FrameLayoutBinding) ViewDataBinding.inflateInternal(inflater, Layouts.frameLayout, null, false, bindingComponent);
    }

    public static FrameLayoutBinding inflate(LayoutInflater inflater) {
        return FrameLayoutBinding.inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }
}
