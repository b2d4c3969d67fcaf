/*
 * Binds a layout with a button, two text views and an image under a ConstraintLayout root, and
 * exposes them as final fields. Both inflate overloads create the tree and pass its root to bind.
 * bind resolves the four children in order and throws, naming the first one that is missing.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.primary.LayoutIds;
import com.melnetia.jalralio.R;
import app.res.primary.ResourceIds;

public final class ButtonCardBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final Button button;

    public final TextView labelText;

    public final TextView valueText;

    public final ImageView iconImage;

    public ButtonCardBinding(ConstraintLayout rootView, Button button, TextView labelText,
            TextView valueText, ImageView iconImage) {
        this.rootView = rootView;
        this.button = button;
        this.labelText = labelText;
        this.valueText = valueText;
        this.iconImage = iconImage;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent and no attach, so the root gets no LayoutParams from a container and is
     * returned standalone.
     */
    public static ButtonCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ButtonCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passes false here regardless of attachToParent, so the returned view is the inflated
        // root. Attaching happens below, and parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.button_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ButtonCardBinding bind(View rootView) {
        // id is reassigned before each lookup, so after a failure it names the missing view. For
        // example, if the button and label exist but the value text does not, the message uses
        // valueId.
        int id = ResourceIds.buttonId;
        Button button = ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            id = ResourceIds.labelId;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText != null) {
                id = ResourceIds.valueId;
                TextView valueText = ViewBindings.findChildViewById(rootView, id);
                if (valueText != null) {
                    id = ResourceIds.iconId;
                    ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
                    if (iconImage != null) {
                        // The cast requires the layout root to be a ConstraintLayout; any other
                        // root type throws ClassCastException here.
                        return new ButtonCardBinding((ConstraintLayout) rootView, button, labelText, valueText, iconImage);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
