/*
 * Binds the tip bar layout's LinearLayout root with its icon ImageView and text TextView, found by
 * tip_icon and tip_text.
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
 * Binding for the tip bar of UiKitTipView: its icon and its text.
 */
public final class HStateImpl implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView text;

    private HStateImpl(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView text) {
        this.rootView = rootView;
        this.icon = icon;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HStateImpl inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent with false gives layout params without attaching; the addView below
        // attaches only when asked.
        View root = inflater.inflate(R.layout.uikit_tip_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HStateImpl bind(@NonNull View rootView) {
        // The lookups nest, so id names the first absent view: tip_icon if the icon is missing,
        // otherwise tip_text, which is what the exception after the block reports.
        int id = R.id.tip_icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = R.id.tip_text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text != null) {
                // Both views exist; the cast needs the root to be a LinearLayout or it throws
                // ClassCastException.
                return new HStateImpl((LinearLayout) rootView, icon, text);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
