/*
 * Abstract data binding base holding five views: a state-aware headline, an icon, subtitle and
 * detail texts, and a plain divider view. A subclass constructor fills them in once. The static
 * inflate methods build a binding for the subscribe_item layout through the data binding library.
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

public abstract class ItemInfoBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;

    @NonNull
    public final StateTextView headline;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView detail;

    /**
     * Typed as a plain View, so any view type can back the divider.
     */
    @NonNull
    public final View divider;

    /**
     * Parameter order is headline, icon, subtitle, detail, divider; subclasses must follow it even
     * though the fields are declared in a different order.
     */
    public ItemInfoBinding(Object bindingComponent, View root, int localFieldCount,
            StateTextView vHeadline, ImageView vIcon, TextView vSubtitle, TextView vDetail, View vDivider) {
        super(bindingComponent, root, localFieldCount);
        this.headline = vHeadline;
        this.icon = vIcon;
        this.subtitle = vSubtitle;
        this.detail = vDetail;
        this.divider = vDivider;
    }

    @NonNull
    public static ItemInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Inflates subscribe_item and returns the library's binding for it, typed as this class.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.subscribe_item, root, attachToRoot, component);
    }

}
