package app.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obrovan.core.uikit.view.stateview.StateTextView;

/**
 * Abstract holder for the live_member_card_relation_gift_item layout views. The concrete binding fills them and implements
 * the binding methods.
 */
public abstract class StateTextBinding2 extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final StateTextView labelText;

    public StateTextBinding2(Object bindingComponent
            , View root, int localFieldCount
            , ImageView backgroundImage, ImageView iconImage, StateTextView labelText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backgroundImage = backgroundImage;
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

    public static StateTextBinding2 inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which is null unless one was set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates live_member_card_relation_gift_item and returns the binding registered for that layout. That binding must
     * extend this class.
     */
    @Deprecated
    public static StateTextBinding2 inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, app.res.primary.LayoutIds.live_member_card_relation_gift_item, root, attachToRoot, bindingComponent);
    }
}
