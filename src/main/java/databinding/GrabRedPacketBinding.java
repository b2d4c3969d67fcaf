/*
 * Binds the grab dialog's LinearLayout root and five child views. bind looks them up in the order
 * close, avatar, nickname, countdown, grab and stops at the first absent one. Every failure goes
 * through missing, so each branch reports the id it just tried.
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
 * Binding for the grab red packet dialog: close, the sender's avatar and name, the countdown and the grab button.
 */
public final class GrabRedPacketBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvCountdown;

    @NonNull
    public final TextView tvGrab;

    private GrabRedPacketBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull ImageView ivAvatar, @NonNull TextView tvNickname, @NonNull TextView tvCountdown, @NonNull TextView tvGrab) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivAvatar = ivAvatar;
        this.tvNickname = tvNickname;
        this.tvCountdown = tvCountdown;
        this.tvGrab = tvGrab;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GrabRedPacketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent gives the root its layout params, while attaching is left to the addView
        // below so it happens only when attachToParent is true.
        View root = inflater.inflate(R.layout.grab_red_packet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GrabRedPacketBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.ivClose;
        ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
        if (ivClose == null) {
            // missing never returns normally; writing return lets this branch end without a value,
            // so the code after the check runs only with ivClose set.
            return missing(rootView, id);
        }
        id = R.id.ivAvatar;
        ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
        if (ivAvatar == null) {
            return missing(rootView, id);
        }
        id = R.id.tvNickname;
        TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
        if (tvNickname == null) {
            return missing(rootView, id);
        }
        id = R.id.tvCountdown;
        TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
        if (tvCountdown == null) {
            return missing(rootView, id);
        }
        id = R.id.tvGrab;
        TextView tvGrab = ViewBindings.findChildViewById(rootView, id);
        if (tvGrab == null) {
            return missing(rootView, id);
        }
        // All five lookups succeeded; the cast needs the root itself to be a LinearLayout.
        return new GrabRedPacketBinding((LinearLayout) rootView, ivClose, ivAvatar, tvNickname, tvCountdown, tvGrab);
    }

    /**
     * Declared to return the binding type only so callers can write return missing(...); it always
     * throws a NullPointerException whose message holds the id's package:type/entry name, for
     * example the tvCountdown id when that is the first view not found.
     */
    private static GrabRedPacketBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
