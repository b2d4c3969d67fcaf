/*
 * Inflates or wraps the text hint dialog layout and exposes its title, content area, four buttons
 * and a bottom text view as typed fields. Both inflate overloads hand the inflated root to bind,
 * which looks up the eight children in a fixed order. It throws on the first one not found, naming
 * its resource. A binding therefore exists only when every view is present, and callers read the
 * public final fields directly.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnetia.jalralio.R;

/**
 * Binds res/layout/uikit_text_hint_dialog.xml.
 */
public final class EnvHolder implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final LinearLayout contentContainer;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final Button btSingle;

    @NonNull
    public final Button btNegative;

    @NonNull
    public final Button btPositive;

    @NonNull
    public final Button btExtra;

    /**
     * bottomButton is declared as a TextView rather than a Button, so this field offers only
     * TextView methods unless cast.
     */
    @NonNull
    public final TextView bottomButton;

    private EnvHolder(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull LinearLayout contentContainer, @NonNull TextView tvContent, @NonNull Button btSingle, @NonNull Button btNegative, @NonNull Button btPositive, @NonNull Button btExtra, @NonNull TextView bottomButton) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.contentContainer = contentContainer;
        this.tvContent = tvContent;
        this.btSingle = btSingle;
        this.btNegative = btNegative;
        this.btPositive = btPositive;
        this.btExtra = btExtra;
        this.bottomButton = bottomButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EnvHolder inflate(@NonNull LayoutInflater inflater) {
        // Convenience form: with no parent, no layout params come from a container and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EnvHolder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout's root, not parent. The
        // addView below then attaches it, which requires parent to be non-null when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.uikit_text_hint_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EnvHolder bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so the failure message always names the view that
        // was just searched for.
        int id;
        id = R.id.tvTitle;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.contentContainer;
        // The generic result is cast to the declared type at this assignment, so a view of another
        // type carrying this id fails here with ClassCastException.
        LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
        if (contentContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.tvContent;
        TextView tvContent = ViewBindings.findChildViewById(rootView, id);
        if (tvContent == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.btSingle;
        Button btSingle = ViewBindings.findChildViewById(rootView, id);
        if (btSingle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.btNegative;
        Button btNegative = ViewBindings.findChildViewById(rootView, id);
        if (btNegative == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.btPositive;
        Button btPositive = ViewBindings.findChildViewById(rootView, id);
        if (btPositive == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.btExtra;
        Button btExtra = ViewBindings.findChildViewById(rootView, id);
        if (btExtra == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.bottomButton;
        TextView bottomButton = ViewBindings.findChildViewById(rootView, id);
        if (bottomButton == null) {
            // Reached only when all seven earlier views were found. The order of these checks
            // decides which view is reported when several are absent.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The cast requires the layout's root to be a LinearLayout.
        return new EnvHolder((LinearLayout) rootView, tvTitle, contentContainer, tvContent, btSingle, btNegative, btPositive, btExtra, bottomButton);
    }
}
