/*
 * Exposes the image view and recycler view of the state list layout as an abstract data binding
 * base. inflate delegates to ViewDataBinding.inflateInternal with RankLayoutIds.stateList. A
 * subclass such as StateListDataBinding supplies both views through the constructor.
 */
package feature.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.log.RankLayoutIds;

public abstract class ListDataBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RecyclerView recyclerView;

    public ListDataBinding(@Nullable final Object _bindingComponent, @NonNull final View _root,
            final int _localFieldCount, @NonNull final ImageView imageView,
            @NonNull final RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.recyclerView = recyclerView;
    }

    /**
     * The result is cast to ListDataBinding, so a binding of any other class produced for that
     * layout throws ClassCastException.
     */
    @Deprecated
    public static ListDataBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup root, final boolean attachToRoot,
            @Nullable final Object component) {
        return (ListDataBinding) ViewDataBinding.inflateInternal(inflater, RankLayoutIds.stateList, root, attachToRoot, component);
    }

    /**
     * Passes whatever DataBindingUtil holds as its default component, which may be null.
     */
    @NonNull
    public static ListDataBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
