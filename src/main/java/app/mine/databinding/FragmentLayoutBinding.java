/*
 * Abstract data binding for LayoutIds.fragment_layout with no view fields. Its inflate methods
 * inflate that layout into an optional parent and cast the binding the library returns.
 */
package app.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.primary.LayoutIds;

public abstract class FragmentLayoutBinding extends ViewDataBinding {

    public FragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Deprecated
    public static FragmentLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only if the binding made for LayoutIds.fragment_layout extends
        // FragmentLayoutBinding.
        return (FragmentLayoutBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, LayoutIds.fragment_layout, root, attachToRoot, component);
    }

    public static FragmentLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component to the four-argument inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

}
