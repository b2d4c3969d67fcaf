/*
 * Abstract data binding for three views: an image, a linear layout and a text. The constructor
 * stores them for a subclass to supply. Its inflate methods pass DataBindingUtil's default
 * component, or a given one, to inflateInternal. That call inflates
 * LayoutIds.layoutViewFloatingItem into the given parent, and the returned binding is cast to this
 * type.
 */
package app.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.primary.LayoutIds;

public abstract class ImageTextBinding extends ViewDataBinding {

    @NonNull
    public final ImageView mainImage;
    @NonNull
    public final LinearLayout mainLayout;
    @NonNull
    public final TextView mainText;

    /**
     * Arguments must come in image, layout, text order to land in the matching fields.
     */
    public ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView mainImage
        , LinearLayout mainLayout
        , TextView mainText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mainImage = mainImage;
        this.mainLayout = mainLayout;
        this.mainText = mainText;
    }
    @NonNull
    public static ImageTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component means binding adapters registered with DataBindingUtil apply.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @SuppressWarnings("UnusedDeclaration")
    @Deprecated
    public static ImageTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Casts the binding made for LayoutIds.layoutViewFloatingItem. The cast holds only if that layout's
        // binding extends ImageTextBinding.
        return (ImageTextBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, LayoutIds.layoutViewFloatingItem, root, attachToRoot, component);
    }

}
