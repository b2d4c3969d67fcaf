/*
 * Declares the data-binding base for a layout with an icon, a label and a state text control, kept
 * as public final fields. Both factories inflate LayoutIds.stateImageText through
 * ViewDataBinding.inflateInternal, and inflate() fills in DataBindingUtil's default component.
 */
package app.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.res.primary.LayoutIds;
import com.obrovan.core.uikit.view.stateview.StateTextView;

public abstract class StateImageTextBinding extends ViewDataBinding {
    public final ImageView icon;
    public final TextView label;
    public final StateTextView stateText;

    /**
     * The StateTextView comes first in the argument list, followed by the ImageView and then the
     * TextView; the subclass passes slots 3, 1 and 2 in that order.
     */
    public StateImageTextBinding(Object obj, View view, int fieldCount, StateTextView stateTextView, ImageView imageView, TextView textView) {
        super(obj, view, fieldCount);
        this.stateText = stateTextView;
        this.icon = imageView;
        this.label = textView;
    }

    @Deprecated
    public static StateImageTextBinding inflateWithComponent(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object obj) {
        return (StateImageTextBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.stateImageText, viewGroup, attachToParent, obj);
    }

    public static StateImageTextBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflateWithComponent(layoutInflater, viewGroup, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
