/*
 * Abstract data binding holding one TextView, filled by TitleBinding from its slot 1 and used by
 * MessageDetailBinding3 as the nested time-row binding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseTextBinding extends ViewDataBinding {
    public final TextView textView;

    public BaseTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }
}
