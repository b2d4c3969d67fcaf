/*
 * Holds the views of the toast_view layout so callers reach them without findViewById. inflate
 * builds the layout and hands its root to bind. bind looks up the one required child by id and
 * throws if it is absent. Otherwise it wraps root and child in a binding whose getRoot returns the
 * FrameLayout root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnetia.jalralio.R;

/**
 * Binds res/layout/toast_view.xml.
 */
public final class ToastBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView messageView;

    private ToastBinding(@NonNull FrameLayout rootView, @NonNull TextView messageView) {
        this.rootView = rootView;
        this.messageView = messageView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater give the root layout params
        // from parent; the root is attached by addView only when asked.
        View root = inflater.inflate(R.layout.toast_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToastBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.messageView;
        TextView messageView = ViewBindings.findChildViewById(rootView, id);
        if (messageView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The layout root must be a FrameLayout, or this cast throws.
        return new ToastBinding((FrameLayout) rootView, messageView);
    }
}
