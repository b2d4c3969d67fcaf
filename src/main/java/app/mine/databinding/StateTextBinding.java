/*
 * Abstract data binding that holds one StateTextView, which the constructor stores as supplied by
 * a subclass that maps the layout; it has no inflate methods of its own.
 */
package app.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.obrovan.core.uikit.view.stateview.StateTextView;

public abstract class StateTextBinding extends ViewDataBinding {

    @NonNull
    public final StateTextView stateText;

    public StateTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , StateTextView stateText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.stateText = stateText;
    }

}
