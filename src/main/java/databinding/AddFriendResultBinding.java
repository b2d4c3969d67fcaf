/*
 * Gives typed access to the add-friend result layout. It holds a close button, a result image, a
 * title and description, left and right members each with avatar, nickname and sex icon, an
 * agreed-content view, an action image and a countdown text. inflate builds the tree under an
 * optional parent, and the private constructor resolves all 13 views by findViewById in a single
 * pass.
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
import com.melnetia.jalralio.R;

/**
 * Binds res/layout/add_friend_result.xml: the add-friend result dialog (agreed or refused) with its countdown.
 */
public final class AddFriendResultBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnClose;

    @NonNull
    public final ImageView ivResultImage;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final ImageView ivLeftAvatar;

    @NonNull
    public final TextView tvLeftNickname;

    @NonNull
    public final ImageView ivLeftSex;

    /**
     * agreedContent is typed as a plain View, so only View methods such as setVisibility are
     * available on it without a cast.
     */
    @NonNull
    public final View agreedContent;

    @NonNull
    public final ImageView ivRightAvatar;

    @NonNull
    public final TextView tvRightNickname;

    @NonNull
    public final ImageView ivRightSex;

    @NonNull
    public final ImageView ivAction;

    @NonNull
    public final TextView tvCountdown;

    /**
     * The constructor does every lookup itself and is only called from inflate.
     */
    private AddFriendResultBinding(@NonNull View root) {
        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        this.rootView = (LinearLayout) root;
        // These lookups are stored unchecked, so a missing id leaves its field null rather than
        // stopping construction.
        this.btnClose = root.findViewById(R.id.btn_close);
        this.ivResultImage = root.findViewById(R.id.iv_result_image);
        this.tvTitle = root.findViewById(R.id.tv_title);
        this.tvDesc = root.findViewById(R.id.tv_desc);
        this.ivLeftAvatar = root.findViewById(R.id.iv_left_avatar);
        this.tvLeftNickname = root.findViewById(R.id.tv_left_nickname);
        this.ivLeftSex = root.findViewById(R.id.iv_left_sex);
        this.agreedContent = root.findViewById(R.id.agreed_content);
        this.ivRightAvatar = root.findViewById(R.id.iv_right_avatar);
        this.tvRightNickname = root.findViewById(R.id.tv_right_nickname);
        this.ivRightSex = root.findViewById(R.id.iv_right_sex);
        this.ivAction = root.findViewById(R.id.iv_action);
        this.tvCountdown = root.findViewById(R.id.tv_countdown);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddFriendResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params during inflation; the view is added below only when
        // attachToParent is true, and then parent must be non-null.
        View root = inflater.inflate(R.layout.add_friend_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new AddFriendResultBinding(root);
    }
}
