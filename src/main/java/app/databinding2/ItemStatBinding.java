package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract data binding base holding an icon, a badge image and a label, set only through its
 * constructor. It has no inflate helpers, so instances come from a subclass.
 */
public abstract class ItemStatBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView badge;

    @NonNull
    public final TextView label;

    /**
     * The order is icon, badge, label; both images share a type, so swapped arguments would still
     * compile.
     */
    public ItemStatBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView vIcon, ImageView vBadge, TextView vLabel) {
        super(bindingComponent, root, localFieldCount);
        this.icon = vIcon;
        this.badge = vBadge;
        this.label = vLabel;
    }

}
