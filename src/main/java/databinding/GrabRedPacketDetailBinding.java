/*
 * Binds the red packet detail layout: its LinearLayout root, the close ImageView and the
 * RecyclerView, looked up in that order, with a NullPointerException naming the first id that is
 * not found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnetia.jalralio.R;

/**
 * Binding for the red packet detail dialog: its close button and the list of who grabbed it.
 */
public final class GrabRedPacketDetailBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView closeBtn;

    @NonNull
    public final RecyclerView recyclerView;

    private GrabRedPacketDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeBtn,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.closeBtn = closeBtn;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GrabRedPacketDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with the parent but without attaching gives correct layout params; the root is
        // added only when attachToParent is true.
        View root = inflater.inflate(R.layout.grab_red_packet_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GrabRedPacketDetailBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress: if closeBtn is missing, the search stops there and the
        // message names closeBtn; if only recyclerView is missing, id has already moved to
        // recyclerView.
        int id = R.id.closeBtn;
        ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
        if (closeBtn != null) {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                // Both views are found; the cast to LinearLayout fails with ClassCastException for
                // a root of another type.
                return new GrabRedPacketDetailBinding((LinearLayout) rootView, closeBtn, recyclerView);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
