/*
 * Wraps one prize row and hands out its five child views. inflate always goes through bind, which
 * checks the children with nested null tests in the order numberText, avatarImage, memberNameText,
 * timeText, coinsText. It builds the binding only when all five are found. Any miss falls through
 * to a single shared throw that names the view that failed.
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
 * Binding for one row of the red packet detail list: place, avatar, name, time and coins grabbed.
 */
public final class PrizeItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView numberText;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final TextView memberNameText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView coinsText;

    private PrizeItemBinding(@NonNull LinearLayout rootView, @NonNull TextView numberText,
            @NonNull ImageView avatarImage, @NonNull TextView memberNameText, @NonNull TextView timeText,
            @NonNull TextView coinsText) {
        this.rootView = rootView;
        this.numberText = numberText;
        this.avatarImage = avatarImage;
        this.memberNameText = memberNameText;
        this.timeText = timeText;
        this.coinsText = coinsText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrizeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Not attached here, so bind receives the row root. With attachToRoot true, inflate would
        // return the parent instead.
        View root = inflater.inflate(R.layout.grab_red_packet_prize_item, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrizeItemBinding bind(@NonNull View rootView) {
        // Each nested level first overwrites id, so on a miss id names the failing view. For
        // example, with numberText and avatarImage present but memberNameText absent, the message
        // names memberNameText and timeText is never looked up.
        int id = R.id.numberText;
        TextView numberText = ViewBindings.findChildViewById(rootView, id);
        if (numberText != null) {
            id = R.id.avatarImage;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage != null) {
                id = R.id.memberNameText;
                TextView memberNameText = ViewBindings.findChildViewById(rootView, id);
                if (memberNameText != null) {
                    id = R.id.timeText;
                    TextView timeText = ViewBindings.findChildViewById(rootView, id);
                    if (timeText != null) {
                        id = R.id.coinsText;
                        TextView coinsText = ViewBindings.findChildViewById(rootView, id);
                        if (coinsText != null) {
                            return new PrizeItemBinding((LinearLayout) rootView, numberText, avatarImage,
                                    memberNameText, timeText, coinsText);
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested checks failed. getResourceName gives the
        // package:type/entry form of the ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
