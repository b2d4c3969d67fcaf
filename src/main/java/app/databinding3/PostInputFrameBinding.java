/*
 * Declares the views shared by bindings of a post input layout, a RelativeLayout and a
 * PostInputTextView, as final fields that are set once in the constructor. The rest of the
 * construction is passed on to ViewDataBinding.
 */
package app.databinding3;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.jalralio.feature.moment.display.view.input.PostInputTextView;

public abstract class PostInputFrameBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final PostInputTextView inputView;

    public PostInputFrameBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout rootLayout, PostInputTextView inputView) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.inputView = inputView;
    }
}
