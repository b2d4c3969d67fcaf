/*
 * Binds the grab result dialog's LinearLayout root and eight child views, among them a nested
 * LinearLayout and a CheckBox. bind looks the views up one at a time in a fixed order and stops at
 * the first one not found. It hands that id to missing, which always throws, so an instance exists
 * only when all eight lookups succeed. inflate adds the attach step and then defers to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnetia.jalralio.R;

/**
 * Binding for the grab result dialog: the result icon and text, the coins won, follow-the-sender and the buttons.
 */
public final class GrabRedPacketResultBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final ImageView ivResult;

    @NonNull
    public final TextView tvResultText;

    @NonNull
    public final TextView tvCoins;

    @NonNull
    public final LinearLayout followLayout;

    @NonNull
    public final CheckBox cbFollow;

    @NonNull
    public final TextView tvFollowLabel;

    @NonNull
    public final TextView btnOk;

    private GrabRedPacketResultBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose, @NonNull ImageView ivResult, @NonNull TextView tvResultText, @NonNull TextView tvCoins, @NonNull LinearLayout followLayout, @NonNull CheckBox cbFollow, @NonNull TextView tvFollowLabel, @NonNull TextView btnOk) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.ivResult = ivResult;
        this.tvResultText = tvResultText;
        this.tvCoins = tvCoins;
        this.followLayout = followLayout;
        this.cbFollow = cbFollow;
        this.tvFollowLabel = tvFollowLabel;
        this.btnOk = btnOk;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GrabRedPacketResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against the parent yields its layout params without attaching; addView
        // attaches only when attachToParent is true, and bind sees the same root either way.
        View root = inflater.inflate(R.layout.grab_red_packet_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GrabRedPacketResultBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that whichever check fails passes the id just
        // searched, not an earlier one.
        int id;
        id = R.id.btnClose;
        ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
        if (btnClose == null) {
            return missing(rootView, id);
        }
        id = R.id.ivResult;
        ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
        if (ivResult == null) {
            return missing(rootView, id);
        }
        id = R.id.tvResultText;
        TextView tvResultText = ViewBindings.findChildViewById(rootView, id);
        if (tvResultText == null) {
            return missing(rootView, id);
        }
        id = R.id.tvCoins;
        TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
        if (tvCoins == null) {
            return missing(rootView, id);
        }
        id = R.id.followLayout;
        // followLayout and cbFollow are each searched for from the root, so the CheckBox is found
        // by id wherever it sits below the root, inside followLayout or not.
        LinearLayout followLayout = ViewBindings.findChildViewById(rootView, id);
        if (followLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.cbFollow;
        CheckBox cbFollow = ViewBindings.findChildViewById(rootView, id);
        if (cbFollow == null) {
            return missing(rootView, id);
        }
        id = R.id.tvFollowLabel;
        TextView tvFollowLabel = ViewBindings.findChildViewById(rootView, id);
        if (tvFollowLabel == null) {
            return missing(rootView, id);
        }
        id = R.id.btnOk;
        TextView btnOk = ViewBindings.findChildViewById(rootView, id);
        if (btnOk == null) {
            // return missing(...) compiles because missing is typed to return the binding; it
            // always throws, so nothing after this check runs without btnOk.
            return missing(rootView, id);
        }
        // The cast happens only after all eight views are found; a root that is not a LinearLayout
        // throws ClassCastException here.
        return new GrabRedPacketResultBinding((LinearLayout) rootView, btnClose, ivResult, tvResultText, tvCoins, followLayout, cbFollow, tvFollowLabel, btnOk);
    }

    /**
     * Builds the failure message from getResourceName, which gives the id as package:type/entry;
     * if tvCoins is the first missing view, the message names tvCoins.
     */
    private static GrabRedPacketResultBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
