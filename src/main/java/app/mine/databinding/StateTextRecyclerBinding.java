/*
 * Declares the data-binding base for a layout with a RecyclerView, an icon, a title text and a
 * state text control, each a public final field. inflateWithComponent() inflates
 * LayoutIds.stateTextRecycler through ViewDataBinding.inflateInternal and casts the result.
 * inflate() passes DataBindingUtil's default component.
 */
package app.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res.primary.LayoutIds;
import com.obrovan.core.uikit.view.stateview.StateTextView;

public abstract class StateTextRecyclerBinding extends ViewDataBinding {
    public final ImageView icon;
    public final RecyclerView recyclerView;
    public final StateTextView stateText;
    public final TextView titleText;

    /**
     * The argument order differs from the field declaration order: subclasses pass the state text
     * first and the RecyclerView last.
     */
    public StateTextRecyclerBinding(Object obj, View view, int fieldCount, StateTextView stateTextView, TextView textView, ImageView imageView, RecyclerView recyclerView) {
        super(obj, view, fieldCount);
        this.stateText = stateTextView;
        this.titleText = textView;
        this.icon = imageView;
        this.recyclerView = recyclerView;
    }

    @Deprecated
    public static StateTextRecyclerBinding inflateWithComponent(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object obj) {
        return (StateTextRecyclerBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.stateTextRecycler, viewGroup, attachToParent, obj);
    }

    public static StateTextRecyclerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflateWithComponent(layoutInflater, viewGroup, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
