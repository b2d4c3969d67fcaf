/*
 * Abstract data-binding base for a screen with a refresh layout around a recycler, plus
 * placeholder and loading views, kept as five final fields. Concrete bindings are created through
 * ViewDataBinding.inflateInternal, which returns the binding class the data binding library maps
 * to the layout id, cast to this type.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.primary.LayoutIds;

import com.obrovan.core.uikit.view.UiKitLoadingView;
import com.obrovan.core.uikit.view.UiKitPlaceholderView;
import com.obrovan.core.uikit.view.UiKitRefreshLayout;
import com.obrovan.core.uikit.view.recycleview.UiKitPreLoadRecyclerView;

public abstract class PlaceholderRecyclerBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final UiKitRefreshLayout refreshLayout;
    public final UiKitPlaceholderView placeholderView;
    public final UiKitPreLoadRecyclerView recyclerView;
    public final UiKitLoadingView loadingView;

    /**
     * viewCount goes to the ViewDataBinding constructor unchanged, and
     * PlaceholderRecyclerBindingImpl passes 0. The argument order differs from the field order,
     * with placeholderView coming before refreshLayout.
     */
    public PlaceholderRecyclerBinding(Object component, View root, int viewCount, ConstraintLayout rootLayout, UiKitPlaceholderView placeholderView, UiKitRefreshLayout refreshLayout, UiKitPreLoadRecyclerView recyclerView, UiKitLoadingView loadingView) {
        super(component, root, viewCount);
        this.rootLayout = rootLayout;
        this.placeholderView = placeholderView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.loadingView = loadingView;
    }

    @Deprecated
    public static PlaceholderRecyclerBinding inflateInternal(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        // The cast throws ClassCastException if the layout maps to a binding that is not a
        // PlaceholderRecyclerBinding.
        return (PlaceholderRecyclerBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.placeholder_recycler, parent, attachToParent, component);
    }

    public static PlaceholderRecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passes the result of DataBindingUtil.getDefaultComponent() as the component. parent may be null only when
        // attachToParent is false.
        return inflateInternal(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
