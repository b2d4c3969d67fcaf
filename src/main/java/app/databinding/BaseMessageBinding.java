/*
 * Abstract data binding for the message_detail layout, holding nine views and two nested bindings:
 * a UserCardBinding for the user card and a BaseTextBinding for the time row.
 * MessageDetailBinding3 resolves these from its bindings array and hands them to the constructor,
 * which only stores them in public final fields. Callers inflate through the static methods, which
 * delegate to ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import app.res.primary.LayoutIds;

import com.obrovan.core.uikit.view.UikitImageView;
import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;

public abstract class BaseMessageBinding extends ViewDataBinding {
    public final Barrier barrier;
    public final Space space;
    public final TextView textView;
    /**
     * Null when MessageDetailBinding3 finds no view in its slot 1; otherwise it is built with
     * UserCardBinding.bind from that view.
     */
    public final UserCardBinding includedUserCard;
    public final LinearLayout linearLayout;
    public final ConstraintLayout rootLayout;
    /**
     * MessageDetailBinding3 registers this as a contained binding and forwards invalidation and
     * execution to it.
     */
    public final BaseTextBinding includedTimeBinding;
    public final UikitImageView avatarImage;
    public final StateConstraintLayout stateLayout;
    public final TextView nameText;
    public final Button actionButton;

    public BaseMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Barrier barrier, Space space, TextView textView, UserCardBinding includedUserCard,
        LinearLayout linearLayout, ConstraintLayout rootLayout, BaseTextBinding includedTimeBinding,
        UikitImageView avatarImage, StateConstraintLayout stateLayout, TextView nameText,
        Button actionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.space = space;
        this.textView = textView;
        this.includedUserCard = includedUserCard;
        this.linearLayout = linearLayout;
        this.rootLayout = rootLayout;
        this.includedTimeBinding = includedTimeBinding;
        this.avatarImage = avatarImage;
        this.stateLayout = stateLayout;
        this.nameText = nameText;
        this.actionButton = actionButton;
    }

    /**
     * Passes DataBindingUtil.getDefaultComponent() as the component argument to the four-argument overload.
     */
    public static BaseMessageBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BaseMessageBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        // The inflateInternal result is cast, so a binding for message_detail of another type
        // fails here with ClassCastException.
        return (BaseMessageBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.message_detail, root, attachToRoot, component);
    }
}
