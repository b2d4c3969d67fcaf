/*
 * Binds the send red packet layout: a LinearLayout root with a tab LinearLayout, two tab
 * TextViews, a FrameLayout container and a send TextView. bind checks the five ids in a fixed
 * order. As soon as one is absent it returns through missing, which always throws, so a returned
 * binding always has every field set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnetia.jalralio.R;

/**
 * Binding for the send red packet dialog: the normal and super tabs, the tab's content and the send button.
 */
public final class GrabRedPacketSendBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout tabLayout;

    @NonNull
    public final TextView tvNormal;

    @NonNull
    public final TextView tvSuper;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final TextView btnSend;

    private GrabRedPacketSendBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout tabLayout, @NonNull TextView tvNormal, @NonNull TextView tvSuper, @NonNull FrameLayout fragmentContainer, @NonNull TextView btnSend) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.tvNormal = tvNormal;
        this.tvSuper = tvSuper;
        this.fragmentContainer = fragmentContainer;
        this.btnSend = btnSend;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GrabRedPacketSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root takes layout params from the parent but is attached only by the addView below
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.grab_red_packet_send, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GrabRedPacketSendBinding bind(@NonNull View rootView) {
        int id;
        // Views are checked in declaration order; if both tvSuper and btnSend are absent, only
        // tvSuper is reported because the search stops at the first miss.
        id = R.id.tabLayout;
        LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
        if (tabLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.tvNormal;
        TextView tvNormal = ViewBindings.findChildViewById(rootView, id);
        if (tvNormal == null) {
            return missing(rootView, id);
        }
        id = R.id.tvSuper;
        TextView tvSuper = ViewBindings.findChildViewById(rootView, id);
        if (tvSuper == null) {
            return missing(rootView, id);
        }
        id = R.id.fragmentContainer;
        FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
        if (fragmentContainer == null) {
            return missing(rootView, id);
        }
        id = R.id.btnSend;
        TextView btnSend = ViewBindings.findChildViewById(rootView, id);
        if (btnSend == null) {
            return missing(rootView, id);
        }
        // All five lookups passed; the root must be a LinearLayout for this cast.
        return new GrabRedPacketSendBinding((LinearLayout) rootView, tabLayout, tvNormal, tvSuper, fragmentContainer, btnSend);
    }

    /**
     * Typed to return the binding so each caller can write return missing(...); it never returns,
     * always throwing a NullPointerException that names the id in package:type/entry form.
     */
    private static GrabRedPacketSendBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
