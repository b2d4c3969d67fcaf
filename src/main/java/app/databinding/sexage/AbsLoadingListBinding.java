/*
 * Declares the views of the loading_list layout: left and right icons, a loading view and a
 * RecyclerView. A subclass such as LoadingListBinding supplies these views to the constructor. The
 * static inflate methods hand the layout id to ViewDataBinding.inflateInternal, which builds the
 * binding class the runtime registers for that layout.
 */
package app.databinding.sexage;

import moment.like.SexAgeLayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obrovan.core.uikit.view.UiKitLoadingView;

public abstract class AbsLoadingListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final UiKitLoadingView loadingView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Stores views only; component, root and local field count are kept by ViewDataBinding.
     */
    public AbsLoadingListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView leftIcon, ImageView rightIcon, UiKitLoadingView loadingView, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Deprecated
    public static AbsLoadingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast succeeds only when the registered binding for loading_list extends
        // AbsLoadingListBinding.
        return (AbsLoadingListBinding) ViewDataBinding.inflateInternal(inflater, SexAgeLayoutIds.loading_list, root, attachToRoot, component);
    }

    @NonNull
    public static AbsLoadingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

}
