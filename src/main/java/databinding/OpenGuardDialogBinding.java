/*
 * Holds the views of the open_guard_dialog layout under a ConstraintLayout root: two ImageViews,
 * closeBt and giftIcon, and three TextViews, guardDesc, guardPrice and openGuardBt. Callers get an
 * instance either from inflate, which inflates the layout and passes its root on, or from bind on
 * a root they already have. Both paths end in the private constructor, and only after all five
 * lookups succeed.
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
 * Binds res/layout/open_guard_dialog.xml.
 */
public final class OpenGuardDialogBinding implements ViewBinding {
    /**
     * Returned by getRoot as ConstraintLayout, the type bind casts the given view to.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView closeBt;

    @NonNull
    public final ImageView giftIcon;

    @NonNull
    public final TextView guardDesc;

    @NonNull
    public final TextView guardPrice;

    @NonNull
    public final TextView openGuardBt;

    private OpenGuardDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeBt, @NonNull ImageView giftIcon, @NonNull TextView guardDesc, @NonNull TextView guardPrice, @NonNull TextView openGuardBt) {
        this.rootView = rootView;
        this.closeBt = closeBt;
        this.giftIcon = giftIcon;
        this.guardDesc = guardDesc;
        this.guardPrice = guardPrice;
        this.openGuardBt = openGuardBt;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OpenGuardDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): the root is created detached and without
        // layout params from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OpenGuardDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here even when attachToParent is true, because the inflater would
        // otherwise return parent rather than the dialog's root. The root is attached afterwards
        // by addView, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.open_guard_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OpenGuardDialogBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order, closeBt to openGuardBt, and the first null throws
        // NullPointerException naming that id through getResourceName. For example, a layout
        // lacking guardPrice fails with a message ending in id/guardPrice.
        id = R.id.closeBt;
        ImageView closeBt = ViewBindings.findChildViewById(rootView, id);
        if (closeBt == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.giftIcon;
        ImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
        if (giftIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.guardDesc;
        TextView guardDesc = ViewBindings.findChildViewById(rootView, id);
        if (guardDesc == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.guardPrice;
        TextView guardPrice = ViewBindings.findChildViewById(rootView, id);
        if (guardPrice == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.openGuardBt;
        TextView openGuardBt = ViewBindings.findChildViewById(rootView, id);
        if (openGuardBt == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new OpenGuardDialogBinding((ConstraintLayout) rootView, closeBt, giftIcon, guardDesc, guardPrice, openGuardBt);
    }
}
