/*
 * Wraps one footprint entry from R.layout.item_footprint_member: an avatar and a nickname in a
 * LinearLayout root. inflate creates the views and passes the root to bind. bind checks ivAvatar
 * and then tvNickname, throwing as soon as one is missing. It uses no labeled block; each lookup
 * throws on its own.
 */
package app.ui.binding8;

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
import com.obrovan.core.uikit.view.avatar.UikitAvatarView;

/**
 * Binds res/layout/item_footprint_member.xml. One friend in the footprint row.
 */
public final class FootprintItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Avatar from the shared uikit package, found by R.id.ivAvatar.
     */
    @NonNull
    public final UikitAvatarView ivAvatar;

    @NonNull
    public final TextView tvNickname;

    private FootprintItemBinding(@NonNull LinearLayout rootView, @NonNull UikitAvatarView ivAvatar, @NonNull TextView tvNickname) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvNickname = tvNickname;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Detached inflate with no parent layout params.
     */
    @NonNull
    public static FootprintItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because addView is called on it after
     * inflating.
     */
    @NonNull
    public static FootprintItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_footprint_member, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FootprintItemBinding bind(@NonNull View rootView) {
        int id;
        // ivAvatar is checked first, so a layout missing both views reports ivAvatar.
        id = R.id.ivAvatar;
        UikitAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
        if (ivAvatar == null) {
            // The message carries the resource name of the missing id, of the form
            // package:id/ivAvatar.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.tvNickname;
        TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
        if (tvNickname == null) {
            // Reached only after ivAvatar was found; the message names tvNickname.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The root must be a LinearLayout for this cast.
        return new FootprintItemBinding((LinearLayout) rootView, ivAvatar, tvNickname);
    }
}
