package app.binding5;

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

/**
 * Abstract data binding for LayoutIds.item_live_member_dialog_title_wall with two views. Both fields are set once, by the
 * constructor of whichever subclass builds it.
 */
public abstract class IconTextBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView label;

    public IconTextBinding(Object obj, View view, int i, ImageView imageView, TextView textView) {
        super(obj, view, i);
        this.icon = imageView;
        this.label = textView;
    }

    @Deprecated
    public static IconTextBinding inflateInternal(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // The result is cast to IconTextBinding. viewGroup may be null here.
        return (IconTextBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.item_live_member_dialog_title_wall, viewGroup, z, obj);
    }

    @NonNull
    public static IconTextBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Same as inflateInternal, with the last argument taken from DataBindingUtil.getDefaultComponent().
        return inflateInternal(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }
}
