/*
 * Binds the message_empty layout, whose only handle is containerLayout, and inflates it through
 * the data binding library with no parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import feature.R;

public abstract class MessageEmptyBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout containerLayout;


    public MessageEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout containerLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
    }


    public static MessageEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component and delegates to the deprecated overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MessageEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is passed and attachToRoot is false, so the root gets no layout parameters
        // from a parent and is not part of any view tree when returned.
        return ViewDataBinding.<MessageEmptyBinding>inflateInternal(inflater, R.layout.message_empty, null, false, bindingComponent);
    }

}
