/*
 * Declares the abstract binding for a layout with a ViewPager2 and a LinearLayout, kept as final
 * fields that a concrete subclass sets once through the constructor. Both inflate overloads end in
 * ViewDataBinding.inflateInternal with a fixed layout id, and the shorter one passes
 * DataBindingUtil's default component.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.res2.BannerLayoutIds;

public abstract class BannerPagerBinding extends ViewDataBinding {
    public final LinearLayout indicatorLayout;

    public final ViewPager2 pager;

    public BannerPagerBinding(Object obj, View view, int i, ViewPager2 viewPager2, LinearLayout linearLayout) {
        super(obj, view, i);
        pager = viewPager2;
        indicatorLayout = linearLayout;
    }

    @Deprecated
    public static BannerPagerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return ViewDataBinding.inflateInternal(layoutInflater, BannerLayoutIds.banner_pager, viewGroup, z, obj);
    }

    /**
     * Same as the four-argument overload, with the binding component taken from DataBindingUtil.
     */
    public static BannerPagerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }
}
