/*
 * Abstract data binding base holding a state-aware title text, an icon, a badge image and
 * secondary and tertiary texts, all assigned once in the constructor. Its static inflate methods
 * create a binding for the item_title layout through the data binding library. The shorter
 * overload uses the default component.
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

import com.obrovan.core.uikit.view.stateview.StateTextView;

import app.res.primary.LayoutIds;

public abstract class ItemTitleBinding extends ViewDataBinding {

    @NonNull
    public final StateTextView titleText;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView badge;

    @NonNull
    public final TextView secondaryText;

    @NonNull
    public final TextView tertiaryText;

    /**
     * Parameter order is titleText, icon, badge, secondaryText, tertiaryText; since icon and badge
     * are both ImageView, swapping them would still compile.
     */
    public ItemTitleBinding(Object bindingComponent, View root, int localFieldCount,
            StateTextView vTitleText, ImageView vIcon, ImageView vBadge, TextView vSecondaryText, TextView vTertiaryText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = vTitleText;
        this.icon = vIcon;
        this.badge = vBadge;
        this.secondaryText = vSecondaryText;
        this.tertiaryText = vTertiaryText;
    }

    @NonNull
    public static ItemTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the library's default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Inflates item_title and returns the binding the library creates for it, as this abstract
        // type.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.item_title, root, attachToRoot, component);
    }

}
