/*
 * Binds the member CP bottom sheet's more-actions layout. inflate inflates it and passes the root
 * to bind, which requires four child views and wraps them with the LinearLayout root. Unlike the
 * labeled-block bindings, bind throws right at each failed lookup, checking in field order:
 * divider, disconnection text, rules text, cancel text.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnetia.jalralio.R;

/**
 * Binds res/layout/member_cp_bottom_more_dialog_layout.xml.
 */
public final class MemberCpMoreBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The only field typed as plain View; the others are TextViews.
     */
    @NonNull
    public final View disconnectionDivider;

    @NonNull
    public final TextView disconnectionTv;

    @NonNull
    public final TextView rulesTv;

    @NonNull
    public final TextView tvCancel;

    /**
     * Private, so only bind creates instances, after every view has been found.
     */
    private MemberCpMoreBinding(@NonNull LinearLayout rootView, @NonNull View disconnectionDivider, @NonNull TextView disconnectionTv, @NonNull TextView rulesTv, @NonNull TextView tvCancel) {
        this.rootView = rootView;
        this.disconnectionDivider = disconnectionDivider;
        this.disconnectionTv = disconnectionTv;
        this.rulesTv = rulesTv;
        this.tvCancel = tvCancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MemberCpMoreBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root stays unattached and its layout_* attributes are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MemberCpMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Never lets the inflater attach, so the addView below is the only attach, and parent must
        // be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.member_cp_bottom_more_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MemberCpMoreBinding bind(@NonNull View rootView) {
        // Reused for each lookup so the thrown message can name the id just tried.
        int id;
        id = R.id.disconnectionDivider;
        View disconnectionDivider = ViewBindings.findChildViewById(rootView, id);
        if (disconnectionDivider == null) {
            // The first missing view in this order stops the method, and the views after it are
            // not looked up.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.disconnectionTv;
        TextView disconnectionTv = ViewBindings.findChildViewById(rootView, id);
        if (disconnectionTv == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.rulesTv;
        TextView rulesTv = ViewBindings.findChildViewById(rootView, id);
        if (rulesTv == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.tvCancel;
        TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
        if (tvCancel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The cast requires the layout's root to be a LinearLayout.
        return new MemberCpMoreBinding((LinearLayout) rootView, disconnectionDivider, disconnectionTv, rulesTv, tvCancel);
    }
}
