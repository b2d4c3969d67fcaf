/*
 * Abstract data binding base holding an icon and a label view, assigned once by a subclass
 * constructor. Its static inflate methods inflate the item_simple layout through the data binding
 * library. The short overload fills in the default binding component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.primary.LayoutIds;

public abstract class ItemSimpleBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView label;

    /**
     * Subclasses pass the icon first and the label second.
     */
    public ItemSimpleBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView vIcon, TextView vLabel) {
        super(bindingComponent, root, localFieldCount);
        this.icon = vIcon;
        this.label = vLabel;
    }

    @NonNull
    public static ItemSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the deprecated overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // The library picks and creates the binding for item_simple; the result is returned as
        // this type.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.item_simple, root, attachToRoot, component);
    }

}
