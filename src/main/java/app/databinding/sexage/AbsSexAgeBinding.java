/*
 * Declares the views of the sex_age layout: a StateTextView title, an avatar image, a
 * UikitSexAgeView and an age text. A subclass such as SexAgeBinding passes these views to the
 * constructor, which stores them. The inflate methods pass the layout id to
 * ViewDataBinding.inflateInternal and cast the binding it returns.
 */
package app.databinding.sexage;

import moment.like.SexAgeLayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obrovan.core.uikit.view.sex.UikitSexAgeView;
import com.obrovan.core.uikit.view.stateview.StateTextView;

public abstract class AbsSexAgeBinding extends ViewDataBinding {
    @NonNull
    public final StateTextView titleText;

    @NonNull
    public final ImageView avatarView;

    @NonNull
    public final UikitSexAgeView sexAgeView;

    @NonNull
    public final TextView ageText;

    /**
     * Stores views only; the base ViewDataBinding keeps the component, root and local field count.
     */
    public AbsSexAgeBinding(Object _bindingComponent, View _root, int _localFieldCount, StateTextView titleText, ImageView avatarView, UikitSexAgeView sexAgeView, TextView ageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.avatarView = avatarView;
        this.sexAgeView = sexAgeView;
        this.ageText = ageText;
    }

    @NonNull
    @Deprecated
    public static AbsSexAgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Variant that accepts an explicit component; the cast requires the runtime's binding for
        // sex_age to extend this class.
        return (AbsSexAgeBinding) ViewDataBinding.inflateInternal(inflater, SexAgeLayoutIds.sex_age, root, attachToRoot, component);
    }

    @NonNull
    public static AbsSexAgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same inflation, using DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

}
