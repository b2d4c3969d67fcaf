/*
 * Binds a ConstraintLayout-rooted layout that holds a UiKitPickBirthdayView and three text views.
 * inflate builds the tree from LayoutIds.birthdayPicker and passes its root to bind; bind can also
 * be called on a tree that was inflated elsewhere. bind finds the four children by id and stores
 * them through the constructor. A missing id ends in a NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalralio.feature.foundation.view.UiKitPickBirthdayView;

import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

public final class BirthdayPickerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final UiKitPickBirthdayView birthdayPicker;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView confirmText;

    public BirthdayPickerBinding(@NonNull ConstraintLayout rootView,
            @NonNull UiKitPickBirthdayView birthdayPicker, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull TextView confirmText) {
        this.rootView = rootView;
        this.birthdayPicker = birthdayPicker;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.confirmText = confirmText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BirthdayPickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the result is detached and the root's XML layout params are
        // not resolved against any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BirthdayPickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {

        // The inflater is always told not to attach, so parent only supplies layout params for the
        // root. Attaching is done next by addView; a null parent with attachToParent true throws
        // NullPointerException there.
        View root = inflater.inflate(LayoutIds.birthdayPicker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BirthdayPickerBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = ViewIds.birthdayPicker;
            UiKitPickBirthdayView birthdayPicker = ViewBindings.findChildViewById(rootView, id);
            if (birthdayPicker == null) {
                break missingId;
            }

            // Field names and ids differ here: titleText comes from birthdayTitle, subtitleText
            // from label, and confirmText from valueText, so renaming a field does not change
            // which view it reads.
            id = ViewIds.birthdayTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.label;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ViewIds.valueText;
            TextView confirmText = ViewBindings.findChildViewById(rootView, id);
            if (confirmText == null) {
                break missingId;
            }

            // The root is cast only after all four lookups succeed, so a missing view is reported
            // before a wrong root type would be.
            return new BirthdayPickerBinding((ConstraintLayout) rootView, birthdayPicker, titleText,
                    subtitleText, confirmText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
