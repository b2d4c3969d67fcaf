/*
 * Binds a ConstraintLayout-rooted layout with two WheelView widgets and three text views. inflate
 * creates the tree from LayoutIds.wheelPicker and calls bind, which finds the five children by id
 * and then casts the root for the constructor. The constructor only stores the six references. The
 * first id without a view is reported by its resource name in a NullPointerException.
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

import com.contrarywind.view.WheelView;

import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

public final class WheelPickerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final WheelView wheelLeft;

    @NonNull
    public final WheelView wheelRight;

    @NonNull
    public final TextView label;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView unitText;

    /**
     * Copies the arguments with no checks; wheelLeft and wheelRight share a type, as do the three
     * TextViews, so a swapped order would still compile.
     */
    public WheelPickerBinding(@NonNull ConstraintLayout rootView, @NonNull WheelView wheelLeft,
            @NonNull WheelView wheelRight, @NonNull TextView label, @NonNull TextView valueText,
            @NonNull TextView unitText) {
        this.rootView = rootView;
        this.wheelLeft = wheelLeft;
        this.wheelRight = wheelRight;
        this.label = label;
        this.valueText = valueText;
        this.unitText = unitText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WheelPickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the result is detached and the root's XML layout params are
        // not resolved.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WheelPickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {

        // The inflater never attaches the root; parent, when it is given, only supplies layout
        // params.
        View root = inflater.inflate(LayoutIds.wheelPicker, parent, false);
        // parent must be non-null when attachToParent is true, or addView fails.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout that holds all five ids below it, and each lookup result
     * is cast to its declared type.
     */
    @NonNull
    public static WheelPickerBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = ViewIds.wheelLeft;
            WheelView wheelLeft = ViewBindings.findChildViewById(rootView, id);
            if (wheelLeft == null) {
                break missingId;
            }

            id = ViewIds.wheelRight;
            WheelView wheelRight = ViewBindings.findChildViewById(rootView, id);
            if (wheelRight == null) {
                break missingId;
            }

            // label and valueText use the same id names that BirthdayPickerBinding reads for its
            // subtitleText and confirmText, so renaming either id affects both bindings.
            id = ViewIds.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = ViewIds.valueText;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = ViewIds.unitText;
            TextView unitText = ViewBindings.findChildViewById(rootView, id);
            if (unitText == null) {
                break missingId;
            }

            // The root is cast only after all five lookups succeed, so a missing view is reported
            // first.
            return new WheelPickerBinding((ConstraintLayout) rootView, wheelLeft, wheelRight, label,
                    valueText, unitText);
        }
        // getResourceName returns a name such as package:id/unitText, and it throws
        // Resources.NotFoundException if id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
