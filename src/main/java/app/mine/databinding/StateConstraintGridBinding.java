/*
 * Declares the data-binding base for a grid layout with a StateConstraintLayout, five images, four
 * texts and a state text confirm control, each exposed as a public final field.
 * inflateWithComponent() inflates LayoutIds.stateConstraintGrid through
 * ViewDataBinding.inflateInternal and casts the result. inflate() calls it with the default
 * component from DataBindingUtil.
 */
package app.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.res.primary.LayoutIds;
import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;
import com.obrovan.core.uikit.view.stateview.StateTextView;

public abstract class StateConstraintGridBinding extends ViewDataBinding {
    public final StateConstraintLayout layout;
    public final ImageView imageThree;
    public final ImageView imageFour;
    public final ImageView imageFive;
    public final TextView textThree;
    public final TextView textFour;
    public final StateTextView btnConfirm;
    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final TextView textOne;
    public final TextView textTwo;

    /**
     * Parameters are assigned by position: the five ImageViews become imageOne to imageFive and
     * the four TextViews become textOne to textFour in argument order, so a subclass must pass the
     * views in exactly that sequence.
     */
    public StateConstraintGridBinding(Object obj, View view, int fieldCount, StateTextView stateTextView, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, StateConstraintLayout stateConstraintLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        super(obj, view, fieldCount);
        this.btnConfirm = stateTextView;
        this.imageOne = imageView;
        this.imageTwo = imageView2;
        this.imageThree = imageView3;
        this.imageFour = imageView4;
        this.imageFive = imageView5;
        this.layout = stateConstraintLayout;
        this.textOne = textView;
        this.textTwo = textView2;
        this.textThree = textView3;
        this.textFour = textView4;
    }

    @Deprecated
    public static StateConstraintGridBinding inflateWithComponent(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object obj) {
        return (StateConstraintGridBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.stateConstraintGrid, viewGroup, attachToParent, obj);
    }

    public static StateConstraintGridBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflateWithComponent(layoutInflater, viewGroup, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
