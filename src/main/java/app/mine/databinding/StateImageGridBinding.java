/*
 * Declares the data-binding base for a layout with four images, five texts and a state text
 * control, each held as a public final field. inflateWithComponent() inflates
 * LayoutIds.stateImageGrid through ViewDataBinding.inflateInternal and casts the returned binding.
 * inflate() passes DataBindingUtil's default component.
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

public abstract class StateImageGridBinding extends ViewDataBinding {
    public final ImageView imageFour;
    public final ImageView imageOne;
    public final ImageView imageThree;
    public final ImageView imageTwo;
    public final TextView textFive;
    public final TextView textFour;
    public final TextView textOne;
    public final TextView textThree;
    public final TextView textTwo;
    public final StateTextView btnConfirm;

    /**
     * Views are assigned in argument order, imageOne through imageFour and then textOne through
     * textFive, so a subclass must pass them in that sequence to land in the intended fields.
     */
    public StateImageGridBinding(Object obj, View view, int fieldCount, StateTextView stateTextView, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        super(obj, view, fieldCount);
        this.btnConfirm = stateTextView;
        this.imageOne = imageView;
        this.imageTwo = imageView2;
        this.imageThree = imageView3;
        this.imageFour = imageView4;
        this.textOne = textView;
        this.textTwo = textView2;
        this.textThree = textView3;
        this.textFour = textView4;
        this.textFive = textView5;
    }

    @Deprecated
    public static StateImageGridBinding inflateWithComponent(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object obj) {
        return (StateImageGridBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.stateImageGrid, viewGroup, attachToParent, obj);
    }

    /**
     * Callers without a custom component use this method; the binding is returned whether or not
     * the root was attached.
     */
    public static StateImageGridBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflateWithComponent(layoutInflater, viewGroup, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
