/*
 * Abstract data binding base holding an inner ConstraintLayout named root, an icon and two text
 * views, all set once by a subclass constructor. Its static inflate methods build a binding for
 * the item_row layout through the data binding library, with the default component or a
 * caller-supplied one.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.primary.LayoutIds;

public abstract class ItemRowBinding extends ViewDataBinding {

    /**
     * This field takes the vRoot argument, which a subclass may take from a child view rather than
     * the layout's outer view.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    /**
     * The constructor's View root goes to the superclass, while vRoot fills the field of the same
     * name; the two parameters are distinct.
     */
    public ItemRowBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView vIcon, ConstraintLayout vRoot, TextView vTitle, TextView vSubtitle) {
        super(bindingComponent, root, localFieldCount);
        this.icon = vIcon;
        this.root = vRoot;
        this.title = vTitle;
        this.subtitle = vSubtitle;
    }

    @NonNull
    public static ItemRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the library's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Returns the binding the library creates for item_row, typed as this abstract class.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.item_row, root, attachToRoot, component);
    }

}
