/*
 * Holds typed handles to the views of the message_bar layout on top of the androidx data binding
 * base class. The constructor only stores what a subclass hands it. The static inflate methods
 * create the layout through ViewDataBinding.inflateInternal, which returns the binding the library
 * builds for R.layout.message_bar. Two fields are nested bindings rather than views, and every
 * field is final, so the set of handles is fixed at construction.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import feature.R;

import com.obrovan.core.uikit.view.avatar.UikitAvatarView;
import com.obrovan.core.uikit.view.stateview.StateTextView;

public abstract class MessageBarBinding extends ViewDataBinding {

    @NonNull
    public final Barrier barrier;
    @NonNull
    public final StateTextView titleText;
    @NonNull
    public final Space spacer;
    @NonNull
    public final UikitAvatarView leftAvatar;
    @NonNull
    public final UikitAvatarView rightAvatar;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final UserCardBinding timeBinding;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final LinearLayout footerLayout;
    @Nullable
    public final BaseTextBinding commonTimeBinding;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView contentText;


    public MessageBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Barrier barrier
        , StateTextView titleText
        , Space spacer
        , UikitAvatarView leftAvatar
        , UikitAvatarView rightAvatar
        , ImageView iconView
        , UserCardBinding timeBinding
        , ConstraintLayout contentLayout
        , LinearLayout footerLayout
        , BaseTextBinding commonTimeBinding
        , TextView nameText
        , TextView contentText
    ) {
        // The local field count goes straight to the base class; MessageBarBindingImpl passes 1.
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.titleText = titleText;
        this.spacer = spacer;
        this.leftAvatar = leftAvatar;
        this.rightAvatar = rightAvatar;
        this.iconView = iconView;
        this.timeBinding = timeBinding;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.commonTimeBinding = commonTimeBinding;
        this.nameText = nameText;
        this.contentText = contentText;
    }


    public static MessageBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default binding component and otherwise behaves as the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MessageBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return ViewDataBinding.<MessageBarBinding>inflateInternal(inflater, R.layout.message_bar, root, attachToRoot, bindingComponent);
    }

}
