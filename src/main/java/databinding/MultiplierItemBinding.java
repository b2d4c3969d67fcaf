/*
 * Binds the red_packet_multiplier_item layout, exposing its LinearLayout root and one TextView,
 * multiplierText. Only the three-argument inflate exists, so callers always state a parent and
 * whether to attach.
 */
package databinding;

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
 * Binding for a packet number option of the normal red packet.
 */
public final class MultiplierItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView multiplierText;

    private MultiplierItemBinding(@NonNull LinearLayout rootView, @NonNull TextView multiplierText) {
        this.rootView = rootView;
        this.multiplierText = multiplierText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MultiplierItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false keeps the inflated root as the return value while
        // letting parent supply its layout params. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.red_packet_multiplier_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MultiplierItemBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.multiplierText;
        TextView multiplierText = ViewBindings.findChildViewById(rootView, id);
        if (multiplierText == null) {
            return missing(rootView, id);
        }
        return new MultiplierItemBinding((LinearLayout) rootView, multiplierText);
    }

    /**
     * Always throws; its binding return type only lets bind write return missing(...) on the
     * absent-view path. The message uses the full resource name, ending in id/multiplierText.
     */
    private static MultiplierItemBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
