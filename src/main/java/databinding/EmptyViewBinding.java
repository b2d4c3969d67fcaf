/*
 * Inflates or wraps the empty-state layout and exposes its icon and text as typed fields. Both
 * inflate overloads go through bind, which checks the two children in order and throws as soon as
 * one is missing, so a returned binding never holds a null view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnetia.jalralio.R;

/**
 * Binds res/layout/message_empty_view.xml.
 */
public final class EmptyViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView emptyIcon;

    @NonNull
    public final TextView emptyText;

    private EmptyViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView emptyIcon, @NonNull TextView emptyText) {
        this.rootView = rootView;
        this.emptyIcon = emptyIcon;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the inflated root, not parent, while still
        // taking layout params from parent. attachToParent true then needs a non-null parent.
        View root = inflater.inflate(R.layout.message_empty_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmptyViewBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.emptyIcon;
        // ViewBindings.findChildViewById searches the root's children and their descendants, not
        // the root itself, and returns null when the root is not a ViewGroup.
        ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
        if (emptyIcon == null) {
            // The message carries the resource's full name, such as one ending in id/emptyIcon, so
            // the absent view is identified.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.emptyText;
        TextView emptyText = ViewBindings.findChildViewById(rootView, id);
        if (emptyText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new EmptyViewBinding((ConstraintLayout) rootView, emptyIcon, emptyText);
    }
}
