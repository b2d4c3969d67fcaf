/*
 * Wraps one share-target row, an avatar and a nickname, under a LinearLayout root. inflate builds
 * the row and hands it to bind, which resolves the avatar first and then the nickname. bind throws
 * NullPointerException naming the first ID it cannot find. The private constructor is reached only
 * after both lookups succeed.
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
 * Binds res/layout/item_share_member.xml (a chat to share to).
 */
public final class SeatItemBinding implements ViewBinding {
    /**
     * Stored with its concrete type so getRoot can return a LinearLayout and callers need no cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final TextView tvNickname;

    private SeatItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar, @NonNull TextView tvNickname) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvNickname = tvNickname;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SeatItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the row comes back detached
        // for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SeatItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false even when attaching makes inflate return the row itself rather than
        // parent. Adding it by hand afterwards keeps bind working on the row's own root.
        View root = inflater.inflate(R.layout.item_share_member, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SeatItemBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.iv_avatar;
        // A null result means no descendant of the root carries this ID, and the method stops here
        // before looking for the nickname.
        ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
        if (ivAvatar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.tv_nickname;
        TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
        if (tvNickname == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // Reached only with both views found; the root must be a LinearLayout for the cast.
        return new SeatItemBinding((LinearLayout) rootView, ivAvatar, tvNickname);
    }
}
