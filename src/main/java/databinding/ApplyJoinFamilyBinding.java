/*
 * Binds the apply_join_family layout, a LinearLayout with 16 required children. These cover the
 * close image, the sender's avatar and nickname, and the family's avatar, name, badge, member
 * count, female percentage and announcement. They also cover three member avatars and the apply
 * button. inflate builds the tree, and bind resolves every child in declaration order. The first
 * lookup that finds nothing calls missing, which throws a NullPointerException naming that id, so
 * a binding is only built when all fields are set.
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
import com.obrovan.core.uikit.view.stateview.StateTextView;

/**
 * Binding for the apply-to-join dialog of a red packet sender's family: the sender, the family's card and the apply button.
 */
public final class ApplyJoinFamilyBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * The close control is an ImageView here, unlike the text-based close views in the add-friend
     * bindings.
     */
    @NonNull
    public final ImageView close;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final ImageView ivFamilyAvatar;

    @NonNull
    public final TextView tvFamilyName;

    @NonNull
    public final LinearLayout badgeLayout;

    @NonNull
    public final ImageView ivBadgeIcon;

    /**
     * tvBadge is a StateTextView from the ui kit rather than a plain TextView, so bind requires
     * that exact type at this id.
     */
    @NonNull
    public final StateTextView tvBadge;

    @NonNull
    public final TextView tvMemberCount;

    @NonNull
    public final TextView tvFemalePercent;

    @NonNull
    public final TextView tvAnnouncement;

    /**
     * memberAvatarsLayout and its three member images are separate fields, so the binding always
     * has exactly three member image slots, whatever member count is shown.
     */
    @NonNull
    public final LinearLayout memberAvatarsLayout;

    @NonNull
    public final ImageView ivMember1;

    @NonNull
    public final ImageView ivMember2;

    @NonNull
    public final ImageView ivMember3;

    @NonNull
    public final TextView applyButton;

    /**
     * The constructor only stores what bind has already found and checked, which is why it is
     * private.
     */
    private ApplyJoinFamilyBinding(@NonNull LinearLayout rootView, @NonNull ImageView close, @NonNull ImageView ivAvatar, @NonNull TextView tvNickname, @NonNull ImageView ivFamilyAvatar, @NonNull TextView tvFamilyName, @NonNull LinearLayout badgeLayout, @NonNull ImageView ivBadgeIcon, @NonNull StateTextView tvBadge, @NonNull TextView tvMemberCount, @NonNull TextView tvFemalePercent, @NonNull TextView tvAnnouncement, @NonNull LinearLayout memberAvatarsLayout, @NonNull ImageView ivMember1, @NonNull ImageView ivMember2, @NonNull ImageView ivMember3, @NonNull TextView applyButton) {
        this.rootView = rootView;
        this.close = close;
        this.ivAvatar = ivAvatar;
        this.tvNickname = tvNickname;
        this.ivFamilyAvatar = ivFamilyAvatar;
        this.tvFamilyName = tvFamilyName;
        this.badgeLayout = badgeLayout;
        this.ivBadgeIcon = ivBadgeIcon;
        this.tvBadge = tvBadge;
        this.tvMemberCount = tvMemberCount;
        this.tvFemalePercent = tvFemalePercent;
        this.tvAnnouncement = tvAnnouncement;
        this.memberAvatarsLayout = memberAvatarsLayout;
        this.ivMember1 = ivMember1;
        this.ivMember2 = ivMember2;
        this.ivMember3 = ivMember3;
        this.applyButton = applyButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ApplyJoinFamilyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, if any, lends layout params during inflation; the view joins it only through
        // addView, which throws on a null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.apply_join_family, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ApplyJoinFamilyBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that, whenever a lookup fails, it holds the id to
        // report.
        int id;
        // Lookups follow the field order. For example, with ivMember2 absent, the thirteen lookups
        // through ivMember1 succeed, missing reports ivMember2, and ivMember3 and applyButton are
        // never searched.
        id = R.id.close;
        ImageView close = ViewBindings.findChildViewById(rootView, id);
        if (close == null) {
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
        id = R.id.ivFamilyAvatar;
        ImageView ivFamilyAvatar = ViewBindings.findChildViewById(rootView, id);
        if (ivFamilyAvatar == null) {
            return missing(rootView, id);
        }
        id = R.id.tvFamilyName;
        TextView tvFamilyName = ViewBindings.findChildViewById(rootView, id);
        if (tvFamilyName == null) {
            return missing(rootView, id);
        }
        // badgeLayout, ivBadgeIcon and tvBadge are each required by their own id, so the badge row
        // fails to bind if any one of them is dropped.
        id = R.id.badgeLayout;
        LinearLayout badgeLayout = ViewBindings.findChildViewById(rootView, id);
        if (badgeLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.ivBadgeIcon;
        ImageView ivBadgeIcon = ViewBindings.findChildViewById(rootView, id);
        if (ivBadgeIcon == null) {
            return missing(rootView, id);
        }
        id = R.id.tvBadge;
        // findChildViewById is generic, so this assignment casts. A view with this id that is not
        // a StateTextView throws ClassCastException instead of reaching missing.
        StateTextView tvBadge = ViewBindings.findChildViewById(rootView, id);
        if (tvBadge == null) {
            return missing(rootView, id);
        }
        id = R.id.tvMemberCount;
        TextView tvMemberCount = ViewBindings.findChildViewById(rootView, id);
        if (tvMemberCount == null) {
            return missing(rootView, id);
        }
        id = R.id.tvFemalePercent;
        TextView tvFemalePercent = ViewBindings.findChildViewById(rootView, id);
        if (tvFemalePercent == null) {
            return missing(rootView, id);
        }
        id = R.id.tvAnnouncement;
        TextView tvAnnouncement = ViewBindings.findChildViewById(rootView, id);
        if (tvAnnouncement == null) {
            return missing(rootView, id);
        }
        id = R.id.memberAvatarsLayout;
        LinearLayout memberAvatarsLayout = ViewBindings.findChildViewById(rootView, id);
        if (memberAvatarsLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.ivMember1;
        ImageView ivMember1 = ViewBindings.findChildViewById(rootView, id);
        if (ivMember1 == null) {
            return missing(rootView, id);
        }
        id = R.id.ivMember2;
        ImageView ivMember2 = ViewBindings.findChildViewById(rootView, id);
        if (ivMember2 == null) {
            return missing(rootView, id);
        }
        id = R.id.ivMember3;
        ImageView ivMember3 = ViewBindings.findChildViewById(rootView, id);
        if (ivMember3 == null) {
            return missing(rootView, id);
        }
        // Checked last, so a missing apply button is only reported once every other child has been
        // found.
        id = R.id.applyButton;
        TextView applyButton = ViewBindings.findChildViewById(rootView, id);
        if (applyButton == null) {
            return missing(rootView, id);
        }
        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        return new ApplyJoinFamilyBinding((LinearLayout) rootView, close, ivAvatar, tvNickname, ivFamilyAvatar, tvFamilyName, badgeLayout, ivBadgeIcon, tvBadge, tvMemberCount, tvFemalePercent, tvAnnouncement, memberAvatarsLayout, ivMember1, ivMember2, ivMember3, applyButton);
    }

    /**
     * missing never returns normally; its return type lets each check read as return missing(...),
     * ending bind on the spot.
     */
    private static ApplyJoinFamilyBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
