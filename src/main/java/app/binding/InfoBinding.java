/*
 * Abstract data-binding holder for an info layout with two icons, two linear containers and title
 * and description text. Its factories inflate it into an optional parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import publish.Layouts;

public abstract class InfoBinding extends ViewDataBinding {

    public final ImageView iconLeft;

    public final ImageView iconRight;

    public final LinearLayout containerTop;

    public final LinearLayout containerBottom;

    public final TextView titleText;

    public final TextView descriptionText;

    /**
     * Each view reference is final and set once from views the subclass has already located;
     * localFieldCount passes to the base class unchanged.
     */
    public InfoBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconLeft, ImageView iconRight, LinearLayout containerTop, LinearLayout containerBottom, TextView titleText, TextView descriptionText) {
        super(bindingComponent, root, localFieldCount);
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.containerTop = containerTop;
        this.containerBottom = containerBottom;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    @Deprecated
    public static InfoBinding inflateWithComponent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            Object bindingComponent) {
        // parent and attachToParent go to the library's inflater, so the root can be attached to
        // parent and take its layout parameters from it. The cast expects the library to return
        // this layout's binding.
        return (InfoBinding) ViewDataBinding.inflateInternal(inflater, Layouts.info, parent, attachToParent, bindingComponent);
    }

    public static InfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Falls back to the default binding component registered on DataBindingUtil.
        return InfoBinding.inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
