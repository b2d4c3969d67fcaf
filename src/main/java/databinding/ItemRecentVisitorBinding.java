/*
 * Looks up the eight child views of the item_recent_visitor layout once, in the constructor, and
 * keeps them in final fields next to the root. inflate is the only entry point: it inflates the
 * layout, may add it to parent, and hands the root to the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.melnetia.jalralio.R;

/**
 * Binds res/layout/item_recent_visitor.xml: a row of the recent visitors list.
 */
public final class ItemRecentVisitorBinding implements ViewBinding {
    /**
     * Typed as plain View, so this class places no constraint on the layout's root type and does
     * no cast.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final TextView tvNickname;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvVisitTime;
    @NonNull
    public final View layoutChat;
    @NonNull
    public final TextView tvChat;
    @NonNull
    public final View layoutHi;
    @NonNull
    public final TextView tvHi;

    /**
     * Each field is filled with findViewById on the given root; layoutChat and layoutHi are kept
     * as View, so callers get no type-specific methods for them.
     */
    private ItemRecentVisitorBinding(@NonNull View rootView) {
        this.rootView = rootView;
        ivAvatar = rootView.findViewById(R.id.ivAvatar);
        tvNickname = rootView.findViewById(R.id.tvNickname);
        tvContent = rootView.findViewById(R.id.tvContent);
        tvVisitTime = rootView.findViewById(R.id.tvVisitTime);
        layoutChat = rootView.findViewById(R.id.layoutChat);
        tvChat = rootView.findViewById(R.id.tvChat);
        layoutHi = rootView.findViewById(R.id.layoutHi);
        tvHi = rootView.findViewById(R.id.tvHi);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecentVisitorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_recent_visitor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemRecentVisitorBinding(root);
    }
}
