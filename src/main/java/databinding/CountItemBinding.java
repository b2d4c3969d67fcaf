/*
 * Wraps one coins-and-packet-count option, a LinearLayout with a coins text and a red packet text,
 * built from the red_packet_count_item layout. bind resolves both texts in order and hands the
 * first absent id to missing, which throws.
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
 * Binding for a coins and packet number option of the super red packet.
 */
public final class CountItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView coinsText;

    @NonNull
    public final TextView redPacketText;

    private CountItemBinding(@NonNull LinearLayout rootView, @NonNull TextView coinsText, @NonNull TextView redPacketText) {
        this.rootView = rootView;
        this.coinsText = coinsText;
        this.redPacketText = redPacketText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CountItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so the parent can supply layout params; the explicit addView
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.red_packet_count_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CountItemBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.coinsText;
        TextView coinsText = ViewBindings.findChildViewById(rootView, id);
        if (coinsText == null) {
            // missing always throws, so this return only ends bind and never yields a binding.
            return missing(rootView, id);
        }
        // Searched only after coinsText is found, so with both texts absent the error names
        // coinsText.
        id = R.id.redPacketText;
        TextView redPacketText = ViewBindings.findChildViewById(rootView, id);
        if (redPacketText == null) {
            return missing(rootView, id);
        }
        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        return new CountItemBinding((LinearLayout) rootView, coinsText, redPacketText);
    }

    /**
     * Typed to return the binding so callers can write return missing(...). It always throws a
     * NullPointerException carrying the id's resource name.
     */
    private static CountItemBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
