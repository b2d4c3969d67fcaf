/*
 * Declares the image views shared by bindings of the simple frame layout, rootLayout and two more
 * images, as final fields. The static inflate entry points inflate that layout through the
 * data-binding machinery and cast the result to this type, using the default component when none
 * is given.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SimpleFrameBinding extends ViewDataBinding {

    /**
     * Typed as an ImageView even though it is named rootLayout; subclasses pass whatever image
     * their mapping puts in this slot.
     */
    @NonNull
    public final ImageView rootLayout;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    public SimpleFrameBinding(Object bindingComponent, View root, int localFieldCount, ImageView rootLayout, ImageView firstImage, ImageView secondImage) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }

    @NonNull
    @Deprecated
    public static SimpleFrameBinding inflateInternal(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast throws ClassCastException if the binding created for this layout is not a
        // SimpleFrameBinding.
        return (SimpleFrameBinding) ViewDataBinding.inflateInternal(inflater, res.LayoutIds.layoutSimpleFrame, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SimpleFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component set through DataBindingUtil, which may be null.
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
