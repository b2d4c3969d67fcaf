/*
 * Declares the data-binding base for a layout with a StateConstraintLayout, a button row, an icon,
 * three texts and a state text control, each exposed as a public final field.
 * inflateWithComponent() inflates LayoutIds.stateTextConstraint through
 * ViewDataBinding.inflateInternal and casts the result. inflate() supplies DataBindingUtil's
 * default component.
 */
package app.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.res.primary.LayoutIds;
import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;
import com.obrovan.core.uikit.view.stateview.StateTextView;

public abstract class StateTextConstraintBinding2 extends ViewDataBinding {
    public final LinearLayout buttonRow;
    public final StateConstraintLayout constraintRoot;
    public final TextView firstText;
    public final ImageView icon;
    public final StateTextView stateText;
    public final TextView secondText;
    public final TextView thirdText;

    /**
     * Arguments are stored by position: the three TextViews become firstText, secondText and
     * thirdText in order, so swapping them at a call site would compile but would cross the
     * fields.
     */
    public StateTextConstraintBinding2(Object obj, View view, int fieldCount, StateTextView stateTextView, ImageView imageView, LinearLayout linearLayout, StateConstraintLayout stateConstraintLayout, TextView textView, TextView textView2, TextView textView3) {
        super(obj, view, fieldCount);
        this.stateText = stateTextView;
        this.icon = imageView;
        this.buttonRow = linearLayout;
        this.constraintRoot = stateConstraintLayout;
        this.firstText = textView;
        this.secondText = textView2;
        this.thirdText = textView3;
    }

    @Deprecated
    public static StateTextConstraintBinding2 inflateWithComponent(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object obj) {
        // The cast succeeds only if the binding created for this layout extends this type.
        return (StateTextConstraintBinding2) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.stateTextConstraint, viewGroup, attachToParent, obj);
    }

    public static StateTextConstraintBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflateWithComponent(layoutInflater, viewGroup, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
