/*
 * Inflates or wraps the super red packet layout and exposes three images, a tip text and three
 * lists as typed fields. Only the three-argument inflate exists. It hands the root to bind, which
 * checks the seven children in order and calls missing at the first absence, so a returned binding
 * has every field set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnetia.jalralio.R;

/**
 * Binding for the super red packet tab: its banner images, the sender's avatar and tip, and the lists of coin/number pairs, delays and who may grab.
 */
public final class FragmentSuperRedPacketBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView topImage;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final TextView tipText;

    @NonNull
    public final ImageView bottomImage;

    @NonNull
    public final RecyclerView coinsList;

    @NonNull
    public final RecyclerView delayList;

    @NonNull
    public final RecyclerView rangeList;

    private FragmentSuperRedPacketBinding(@NonNull LinearLayout rootView, @NonNull ImageView topImage, @NonNull ImageView avatarImage, @NonNull TextView tipText, @NonNull ImageView bottomImage, @NonNull RecyclerView coinsList, @NonNull RecyclerView delayList, @NonNull RecyclerView rangeList) {
        this.rootView = rootView;
        this.topImage = topImage;
        this.avatarImage = avatarImage;
        this.tipText = tipText;
        this.bottomImage = bottomImage;
        this.coinsList = coinsList;
        this.delayList = delayList;
        this.rangeList = rangeList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSuperRedPacketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false gives back the layout's root rather than parent. The addView below
        // then requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_super_red_packet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSuperRedPacketBinding bind(@NonNull View rootView) {
        // id is reset before each lookup, so missing always receives the one that failed. With
        // both topImage and avatarImage absent, only topImage is reported, because its check runs
        // first.
        int id;
        id = R.id.topImage;
        ImageView topImage = ViewBindings.findChildViewById(rootView, id);
        if (topImage == null) {
            // missing always throws, so this return never completes; it exists so that bind
            // compiles with a value on every path.
            return missing(rootView, id);
        }
        id = R.id.avatarImage;
        ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
        if (avatarImage == null) {
            return missing(rootView, id);
        }
        id = R.id.tipText;
        // tipText is the only text view here; the other lookups expect images or lists. A view of
        // another type under any of these ids fails with ClassCastException at its assignment.
        TextView tipText = ViewBindings.findChildViewById(rootView, id);
        if (tipText == null) {
            return missing(rootView, id);
        }
        id = R.id.bottomImage;
        ImageView bottomImage = ViewBindings.findChildViewById(rootView, id);
        if (bottomImage == null) {
            return missing(rootView, id);
        }
        id = R.id.coinsList;
        RecyclerView coinsList = ViewBindings.findChildViewById(rootView, id);
        if (coinsList == null) {
            return missing(rootView, id);
        }
        id = R.id.delayList;
        RecyclerView delayList = ViewBindings.findChildViewById(rootView, id);
        if (delayList == null) {
            return missing(rootView, id);
        }
        id = R.id.rangeList;
        RecyclerView rangeList = ViewBindings.findChildViewById(rootView, id);
        if (rangeList == null) {
            return missing(rootView, id);
        }
        // The cast requires the layout's root to be a LinearLayout.
        return new FragmentSuperRedPacketBinding((LinearLayout) rootView, topImage, avatarImage, tipText, bottomImage, coinsList, delayList, rangeList);
    }

    /**
     * Every path throws NullPointerException, whose message ends in the resource's full name, of
     * the form package:id/entry. The return type only lets bind use this method in return
     * statements.
     */
    private static FragmentSuperRedPacketBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
