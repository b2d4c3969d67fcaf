/*
 * Abstract data binding base holding three image views named start, middle and end, assigned once
 * in the constructor. The static inflate methods create a binding for the item_image layout
 * through the data binding library, either with the default component or with one the caller
 * passes.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.primary.LayoutIds;

public abstract class ItemImageBinding extends ViewDataBinding {

    @NonNull
    public final ImageView startIcon;

    @NonNull
    public final ImageView middleIcon;

    @NonNull
    public final ImageView endIcon;

    /**
     * Subclasses pass the three images positionally; a swap here changes which view each field
     * names.
     */
    public ItemImageBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView vStartIcon, ImageView vMiddleIcon, ImageView vEndIcon) {
        super(bindingComponent, root, localFieldCount);
        this.startIcon = vStartIcon;
        this.middleIcon = vMiddleIcon;
        this.endIcon = vEndIcon;
    }

    @NonNull
    public static ItemImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the library's default component for the deprecated overload below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // The result is the binding the library creates for item_image, returned as this abstract
        // type.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.item_image, root, attachToRoot, component);
    }

}
