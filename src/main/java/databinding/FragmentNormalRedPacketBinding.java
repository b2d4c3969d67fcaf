/*
 * Inflates or wraps the normal red packet layout and exposes its four lists as typed fields. bind
 * checks the lists in order and, at the first one absent, calls missing, which throws with the
 * resource's name. Only the three-argument inflate exists.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnetia.jalralio.R;

/**
 * Binding for the normal red packet tab: the lists of coin amounts, packet numbers, delays and who may grab.
 */
public final class FragmentNormalRedPacketBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView coinsRecycler;

    @NonNull
    public final RecyclerView redPacketRecycler;

    @NonNull
    public final RecyclerView delayRecycler;

    @NonNull
    public final RecyclerView rangeRecycler;

    private FragmentNormalRedPacketBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView coinsRecycler, @NonNull RecyclerView redPacketRecycler, @NonNull RecyclerView delayRecycler, @NonNull RecyclerView rangeRecycler) {
        this.rootView = rootView;
        this.coinsRecycler = coinsRecycler;
        this.redPacketRecycler = redPacketRecycler;
        this.delayRecycler = delayRecycler;
        this.rangeRecycler = rangeRecycler;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * attachToRoot false returns the layout's root for bind to cast. parent must then be non-null
     * when attachToParent is true.
     */
    @NonNull
    public static FragmentNormalRedPacketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_normal_red_packet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNormalRedPacketBinding bind(@NonNull View rootView) {
        // This order fixes which list is reported when several are absent: coinsRecycler first,
        // rangeRecycler last.
        int id;
        id = R.id.coinsRecycler;
        RecyclerView coinsRecycler = ViewBindings.findChildViewById(rootView, id);
        if (coinsRecycler == null) {
            // missing never returns normally, so this return only satisfies the compiler's rule
            // that every path returns a value; the exception from missing ends bind.
            return missing(rootView, id);
        }
        id = R.id.redPacketRecycler;
        RecyclerView redPacketRecycler = ViewBindings.findChildViewById(rootView, id);
        if (redPacketRecycler == null) {
            return missing(rootView, id);
        }
        id = R.id.delayRecycler;
        RecyclerView delayRecycler = ViewBindings.findChildViewById(rootView, id);
        if (delayRecycler == null) {
            return missing(rootView, id);
        }
        id = R.id.rangeRecycler;
        RecyclerView rangeRecycler = ViewBindings.findChildViewById(rootView, id);
        if (rangeRecycler == null) {
            return missing(rootView, id);
        }
        // The cast requires the layout's root to be a LinearLayout.
        return new FragmentNormalRedPacketBinding((LinearLayout) rootView, coinsRecycler, redPacketRecycler, delayRecycler, rangeRecycler);
    }

    /**
     * Declared to return the binding type so bind can write return missing(...) at each failure.
     * Every path throws NullPointerException, whose message ends in the resource's full name, such
     * as one ending in id/delayRecycler.
     */
    private static FragmentNormalRedPacketBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
