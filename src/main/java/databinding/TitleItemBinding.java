/*
 * Binds one option row of the red-packet pickers: a LinearLayout root around a single title text.
 * inflate builds red_packet_title_item and passes it to bind. bind checks for the text and hands a
 * miss to a helper that always throws.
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
 * Binding for a delay or grab range option of a red packet.
 */
public final class TitleItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView titleText;

    private TitleItemBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TitleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached so bind receives the row's own root; adding it to parent needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.red_packet_title_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TitleItemBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.titleText;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            // missing never returns normally, so this return statement exits only by exception.
            return missing(rootView, id);
        }
        return new TitleItemBinding((LinearLayout) rootView, titleText);
    }

    /**
     * Its return type lets it be used in a return statement, but the body always throws
     * NullPointerException naming the missing resource, so no value is ever returned.
     */
    private static TitleItemBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
