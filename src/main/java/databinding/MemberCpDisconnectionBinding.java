/*
 * Wraps an inflated member_cp_disconnection layout, holding its root LinearLayout and five child
 * views as final fields so callers reach them without their own lookups. Both inflate overloads
 * funnel into bind, which resolves each child by id in a fixed order and then calls the private
 * constructor. An instance is built only once every lookup has succeeded, and nothing in it
 * changes after construction.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnetia.jalralio.R;

/**
 * Binds res/layout/member_cp_disconnection.xml.
 */
public final class MemberCpDisconnectionBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns it typed as LinearLayout rather than
     * plain View.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cancelBt;

    @NonNull
    public final ImageView closeBt;

    @NonNull
    public final TextView confirmBreakGuardBt;

    @NonNull
    public final LinearLayout directBreakGuardBt;

    @NonNull
    public final TextView priceText;

    private MemberCpDisconnectionBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelBt, @NonNull ImageView closeBt, @NonNull TextView confirmBreakGuardBt, @NonNull LinearLayout directBreakGuardBt, @NonNull TextView priceText) {
        this.rootView = rootView;
        this.cancelBt = cancelBt;
        this.closeBt = closeBt;
        this.confirmBreakGuardBt = confirmBreakGuardBt;
        this.directBreakGuardBt = directBreakGuardBt;
        this.priceText = priceText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is left detached and gets no layout params from any
     * container.
     */
    @NonNull
    public static MemberCpDisconnectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MemberCpDisconnectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach: with attachToRoot true, LayoutInflater returns the
        // parent instead of the new root, and bind would then search the wrong view. Passing
        // parent still lets the root's layout attributes be turned into params suited to it.
        View root = inflater.inflate(R.layout.member_cp_disconnection, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MemberCpDisconnectionBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup so the exception message names the view that was
        // missing. Lookups stop at the first absent id: with closeBt missing, the message ends in
        // id/closeBt and the later ids are never checked.
        id = R.id.cancelBt;
        TextView cancelBt = ViewBindings.findChildViewById(rootView, id);
        if (cancelBt == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.closeBt;
        ImageView closeBt = ViewBindings.findChildViewById(rootView, id);
        if (closeBt == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.confirmBreakGuardBt;
        TextView confirmBreakGuardBt = ViewBindings.findChildViewById(rootView, id);
        if (confirmBreakGuardBt == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.directBreakGuardBt;
        LinearLayout directBreakGuardBt = ViewBindings.findChildViewById(rootView, id);
        if (directBreakGuardBt == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.priceText;
        TextView priceText = ViewBindings.findChildViewById(rootView, id);
        if (priceText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // Throws ClassCastException if rootView is not a LinearLayout, for example when bind is
        // called on a view other than this layout's root.
        return new MemberCpDisconnectionBinding((LinearLayout) rootView, cancelBt, closeBt, confirmBreakGuardBt, directBreakGuardBt, priceText);
    }
}
