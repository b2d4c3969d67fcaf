/*
 * Binds a layout with two buttons and a message text under a ConstraintLayout root. inflate builds
 * the tree from the layout resource and passes its root to bind. bind looks up the confirm button,
 * the cancel button and the message in that order. The instance exists only when all three are
 * found; otherwise a NullPointerException names the first missing id.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.primary.LayoutIds;
import com.melnetia.jalralio.R;
import app.res.primary.ResourceIds;

public final class DialogButtonsBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final Button confirmButton;

    public final Button cancelButton;

    public final TextView messageText;

    public DialogButtonsBinding(ConstraintLayout rootView, Button confirmButton, Button cancelButton,
            TextView messageText) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.messageText = messageText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogButtonsBinding inflate(LayoutInflater inflater) {
        // Uses a null parent with no attach, so the root is returned without container
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    public static DialogButtonsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so the inflated root itself comes back, then adds it to
        // parent only on request; parent must be non-null in that case.
        View root = inflater.inflate(R.layout.dialog_buttons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogButtonsBinding bind(View rootView) {
        // Lookup order decides which id the error reports when several views are absent. With both
        // buttons missing, only confirmId is named.
        int id = ResourceIds.confirmId;
        Button confirmButton = ViewBindings.findChildViewById(rootView, id);
        if (confirmButton != null) {
            id = ResourceIds.cancelId;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton != null) {
                id = ResourceIds.messageId;
                TextView messageText = ViewBindings.findChildViewById(rootView, id);
                if (messageText != null) {
                    // The root must be a ConstraintLayout for this cast to succeed.
                    return new DialogButtonsBinding((ConstraintLayout) rootView, confirmButton, cancelButton, messageText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
