/*
 * Abstract data binding for the item_info layout that holds six views: three icons, a LinearLayout
 * container and two text views. Subclasses such as ItemInfoBinding pick these views out of their
 * bindings array and pass them to the constructor, which stores each in a public final field. The
 * static inflate methods go through ViewDataBinding.inflateInternal with that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import app.res.primary.LayoutIds;

public abstract class BaseItemBinding extends ViewDataBinding {
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    public final LinearLayout container;
    public final TextView titleText;
    public final TextView subtitleText;

    public BaseItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView iconOne, ImageView iconTwo, ImageView iconThree, LinearLayout container,
        TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Passes DataBindingUtil.getDefaultComponent() as the component to the four-argument overload.
     */
    public static BaseItemBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BaseItemBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        // The inflateInternal result is cast, so if the binding created for item_info is not a
        // BaseItemBinding, the call fails here with ClassCastException.
        return (BaseItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.item_info, root, attachToRoot, component);
    }
}
