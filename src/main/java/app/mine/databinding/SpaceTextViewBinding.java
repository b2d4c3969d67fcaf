/*
 * Declares the data-binding base for a layout with a Space, a title text and a state text, and
 * exposes them as public final fields. Both factory methods inflate LayoutIds.spaceTextView
 * through ViewDataBinding.inflateInternal, which returns the concrete subclass. inflate() only
 * supplies the default binding component.
 */
package app.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.res.primary.LayoutIds;
import com.obrovan.core.uikit.view.stateview.StateTextView;

public abstract class SpaceTextViewBinding extends ViewDataBinding {
    public final Space spaceView;
    public final StateTextView stateText;
    public final TextView tabTitle;

    /**
     * fieldCount goes to ViewDataBinding as the number of observable local fields to track; the
     * subclass passes 0.
     */
    public SpaceTextViewBinding(Object obj, View view, int fieldCount, Space space, TextView textView, StateTextView stateTextView) {
        super(obj, view, fieldCount);
        this.spaceView = space;
        this.tabTitle = textView;
        this.stateText = stateTextView;
    }

    @Deprecated
    public static SpaceTextViewBinding inflateWithComponent(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object obj) {
        return (SpaceTextViewBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.spaceTextView, viewGroup, attachToParent, obj);
    }

    public static SpaceTextViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflateWithComponent(layoutInflater, viewGroup, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
