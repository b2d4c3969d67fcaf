/*
 * Keeps direct references to a title text and two buttons inside a layout whose root is a
 * ConstraintLayout, so callers don't have to look them up again. inflate() and inflateWithParent()
 * build the view tree and pass it to bind(). bind() finds each child by id and builds the binding.
 * getRoot() returns that root for placing in a window or parent.
 */
package app.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

public final class ButtonPairBinding implements ViewBinding {
    public final Button tvCancel;
    public final Button tvOk;
    public final ConstraintLayout root;
    public final TextView titleText;

    /**
     * The first Button argument becomes tvOk and the second becomes tvCancel; bind() passes the
     * positiveButton view first.
     */
    public ButtonPairBinding(ConstraintLayout constraintLayout, Button button, Button button2, TextView textView) {
        this.root = constraintLayout;
        this.tvOk = button;
        this.tvCancel = button2;
        this.titleText = textView;
    }

    public static ButtonPairBinding bind(View view) {
        // id always holds the id currently being looked up, so when a lookup returns null the
        // exception at the end names that view; if negativeButton is missing, for example, the
        // message carries its resource name and titleText is never searched.
        int id = ViewIds.positiveButton;
        Button button = (Button) ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = ViewIds.negativeButton;
            Button button2 = (Button) ViewBindings.findChildViewById(view, id);
            if (button2 != null) {
                id = ViewIds.titleText;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    return new ButtonPairBinding((ConstraintLayout) view, button, button2, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ButtonPairBinding inflate(LayoutInflater layoutInflater) {
        return inflateWithParent(layoutInflater, null, false);
    }

    public static ButtonPairBinding inflateWithParent(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the layout's own root rather than the
        // parent, which bind() needs; attachToParent true requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(LayoutIds.buttonPair, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // ViewBinding
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
