/*
 * Holds typed references to the 22 views of the add-friend confirmation layout, whose root is a
 * LinearLayout. The only entry point is inflate, which builds the tree and passes the raw root to
 * the private constructor. The constructor resolves every view with findViewById in one pass, so
 * the fields stay fixed for the binding's life. The fields cover a header, left and right member
 * columns (avatar, garland, nickname), a check section with gift price and send text, a countdown
 * section with apply text, and a wait section with agree and refuse texts.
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
 * Binds res/layout/add_friend_confirm.xml: the add-friend dialog's members and the parts of its check, apply and wait steps.
 */
public final class AddFriendConfirmBinding implements ViewBinding {
    /**
     * The inflated root, cast once in the constructor and handed back by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView addFriendClose;

    @NonNull
    public final TextView addFriendTitleTv;

    @NonNull
    public final TextView addFriendDescTv;

    @NonNull
    public final ImageView addFriendAvatarLeftIv;

    @NonNull
    public final ImageView addFriendAvatarLeftGarlandIv;

    @NonNull
    public final TextView addFriendNicknameLeftTv;

    @NonNull
    public final ImageView addFriendAvatarRightIv;

    @NonNull
    public final ImageView addFriendAvatarRightGarlandIv;

    @NonNull
    public final TextView addFriendNicknameRightTv;

    @NonNull
    public final LinearLayout addFriendCheckLayout;

    @NonNull
    public final TextView addFriendCheckDescTv;

    @NonNull
    public final LinearLayout addFriendGiftPriceLayout;

    @NonNull
    public final ImageView addFriendGiftIconIv;

    @NonNull
    public final TextView addFriendGiftPriceTv;

    @NonNull
    public final TextView addFriendSendGiftTv;

    @NonNull
    public final LinearLayout addFriendCountdownLayout;

    @NonNull
    public final TextView addFriendCountdownTv;

    @NonNull
    public final TextView addFriendApplyDescTv;

    @NonNull
    public final LinearLayout addFriendWaitLayout;

    @NonNull
    public final TextView addFriendWaitDescTv;

    @NonNull
    public final TextView addFriendAgreeTv;

    @NonNull
    public final TextView addFriendRefuseTv;

    /**
     * Takes the raw root as inflate produces it, and does all lookups itself rather than receiving
     * prebuilt children.
     */
    private AddFriendConfirmBinding(@NonNull View root) {
        // The cast throws ClassCastException if the layout's root is anything other than a
        // LinearLayout, before any lookup runs.
        this.rootView = (LinearLayout) root;
        // None of these lookups is checked. A layout that drops one of these ids leaves the
        // matching field null instead of failing when the binding is built.
        this.addFriendClose = root.findViewById(R.id.add_friend_close);
        this.addFriendTitleTv = root.findViewById(R.id.add_friend_title_tv);
        this.addFriendDescTv = root.findViewById(R.id.add_friend_desc_tv);
        this.addFriendAvatarLeftIv = root.findViewById(R.id.add_friend_avatar_left_iv);
        this.addFriendAvatarLeftGarlandIv = root.findViewById(R.id.add_friend_avatar_left_garland_iv);
        this.addFriendNicknameLeftTv = root.findViewById(R.id.add_friend_nickname_left_tv);
        this.addFriendAvatarRightIv = root.findViewById(R.id.add_friend_avatar_right_iv);
        this.addFriendAvatarRightGarlandIv = root.findViewById(R.id.add_friend_avatar_right_garland_iv);
        this.addFriendNicknameRightTv = root.findViewById(R.id.add_friend_nickname_right_tv);
        // Each section's container and its inner views are separate fields. A whole section can be
        // shown or hidden through its container while its texts are set through the child fields.
        this.addFriendCheckLayout = root.findViewById(R.id.add_friend_check_layout);
        this.addFriendCheckDescTv = root.findViewById(R.id.add_friend_check_desc_tv);
        this.addFriendGiftPriceLayout = root.findViewById(R.id.add_friend_gift_price_layout);
        this.addFriendGiftIconIv = root.findViewById(R.id.add_friend_gift_icon_iv);
        this.addFriendGiftPriceTv = root.findViewById(R.id.add_friend_gift_price_tv);
        this.addFriendSendGiftTv = root.findViewById(R.id.add_friend_send_gift_tv);
        this.addFriendCountdownLayout = root.findViewById(R.id.add_friend_countdown_layout);
        this.addFriendCountdownTv = root.findViewById(R.id.add_friend_countdown_tv);
        this.addFriendApplyDescTv = root.findViewById(R.id.add_friend_apply_desc_tv);
        this.addFriendWaitLayout = root.findViewById(R.id.add_friend_wait_layout);
        this.addFriendWaitDescTv = root.findViewById(R.id.add_friend_wait_desc_tv);
        this.addFriendAgreeTv = root.findViewById(R.id.add_friend_agree_tv);
        this.addFriendRefuseTv = root.findViewById(R.id.add_friend_refuse_tv);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * This class has no parentless overload. Callers pass a parent, or null together with
     * attachToParent false; passing true with null throws at addView.
     */
    @NonNull
    public static AddFriendConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching lets the parent supply layout params, while the addView
        // below decides whether the view is actually added.
        View root = inflater.inflate(R.layout.add_friend_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Goes straight to the constructor; there is no bind method for wrapping a tree inflated
        // elsewhere.
        return new AddFriendConfirmBinding(root);
    }
}
