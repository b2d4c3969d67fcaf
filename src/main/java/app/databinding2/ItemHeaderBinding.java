/*
 * Abstract data binding base that holds a title, a subtitle and an icon view, set once by a
 * subclass constructor. Its static inflate methods inflate the item_header layout through the data
 * binding library. The shorter overload supplies the default binding component.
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

public abstract class ItemHeaderBinding extends ViewDataBinding {

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final ImageView icon;

    /**
     * Parameters come in the order icon, title, subtitle, unlike the field order, so subclasses
     * must pass the views in that sequence.
     */
    public ItemHeaderBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView vIcon, TextView vTitle, TextView vSubtitle) {
        super(bindingComponent, root, localFieldCount);
        this.title = vTitle;
        this.subtitle = vSubtitle;
        this.icon = vIcon;
    }

    @NonNull
    public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the app-wide default component, which may be null if none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // inflateInternal creates whichever binding the library maps to this layout and returns it
        // typed as this class; root and attachToRoot pass straight through to inflation.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.item_header, root, attachToRoot, component);
    }

}
