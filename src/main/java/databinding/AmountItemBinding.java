/*
 * Wraps one coin-amount option, a LinearLayout holding an icon image and an amount text, built
 * from the red_packet_amount_item layout. bind resolves both children in order and reports the
 * first one it cannot find through missing.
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
 * Binding for a coin amount option of the normal red packet: its icon and amount.
 */
public final class AmountItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView countText;

    private AmountItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage, @NonNull TextView countText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.countText = countText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AmountItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, if given, supplies layout params; attaching happens only through the
        // explicit addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.red_packet_amount_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AmountItemBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.iconImage;
        ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
        if (iconImage == null) {
            // missing always throws, so this return never yields a value; it only lets bind end at
            // this point.
            return missing(rootView, id);
        }
        // Looked up only after the icon is found, so with both views missing the error names
        // iconImage.
        id = R.id.countText;
        TextView countText = ViewBindings.findChildViewById(rootView, id);
        if (countText == null) {
            return missing(rootView, id);
        }
        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        return new AmountItemBinding((LinearLayout) rootView, iconImage, countText);
    }

    /**
     * Declared to return the binding type so each call can be written as a return statement. It
     * builds the message from the id's resource name and throws NullPointerException.
     */
    private static AmountItemBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
