/*
 * Gives the member dialog layout's thirty-nine child views as typed fields over a ConstraintLayout
 * root. The fields cover two tab headers, avatars, level and progress views, task texts, a list,
 * loading and placeholder views and several containers. Both inflate overloads end in bind. bind
 * looks up every id in alphabetical order and throws a NullPointerException naming the first one
 * not found. Only bind calls the private constructor, so each binding it returns has every field
 * non-null and the root cast to ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalralio.feature.foundation.view.MaskedImageView;
import com.melnetia.jalralio.R;
import com.obrovan.core.uikit.view.UiKitLoadingView;
import com.obrovan.core.uikit.view.UiKitPlaceholderView;
import com.obrovan.core.uikit.view.avatar.UikitAvatarView;

/**
 * Binds res/layout/member_cp_dialog_cp.xml.
 */
public final class MemberCpDialogCpBinding implements ViewBinding {
    /**
     * The private root. bind casts it to ConstraintLayout, and getRoot returns it with that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView bgIv;

    @NonNull
    public final ImageView closeIv;

    /**
     * contentLayout, guardOpenedLayout and tabOneContentLayout are also ConstraintLayouts, but
     * each is a distinct child found by its own id, separate from the root.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Declared as a UiKitLoadingView from the uikit library. The view behind cpLoadingView must be
     * that class or a subclass, or bind fails with a ClassCastException at the assignment.
     */
    @NonNull
    public final UiKitLoadingView cpLoadingView;

    @NonNull
    public final TextView currentLevelTv;

    /**
     * Held only as View, so any class of view with the dismissView id satisfies bind.
     */
    @NonNull
    public final View dismissView;

    /**
     * A RecyclerView reference only. This binding sets no adapter or layout manager, so whoever
     * uses the list must attach them.
     */
    @NonNull
    public final RecyclerView giftMemberRv;

    @NonNull
    public final TextView giftTaskCompleteTv;

    @NonNull
    public final TextView giftTaskTv;

    @NonNull
    public final LinearLayout guardGiftLayout;

    @NonNull
    public final LinearLayout guardNotOpenedLayout;

    @NonNull
    public final ConstraintLayout guardOpenedLayout;

    @NonNull
    public final TextView inviteGuardTv;

    @NonNull
    public final TextView joinRoomTv;

    @NonNull
    public final ImageView levelBadgeIv;

    @NonNull
    public final ImageView levelIv;

    /**
     * memberAvatarView and targetAvatarView share the UikitAvatarView type but come from two ids,
     * so each needs its own lookup and check.
     */
    @NonNull
    public final UikitAvatarView memberAvatarView;

    @NonNull
    public final TextView micTaskProgressTv;

    @NonNull
    public final TextView micTaskTv;

    @NonNull
    public final ImageView moreIv;

    @NonNull
    public final TextView nextLevelTv;

    /**
     * Declared as the uikit UiKitPlaceholderView, so the layout must supply that class or a
     * subclass for this id.
     */
    @NonNull
    public final UiKitPlaceholderView placeholderView;

    @NonNull
    public final TextView pointTv;

    @NonNull
    public final ImageView progressTagIv;

    /**
     * A MaskedImageView from the foundation view package. Its declared type, like every field's,
     * sets the cast bind applies to the lookup result.
     */
    @NonNull
    public final MaskedImageView progressView;

    @NonNull
    public final TextView relegationPointTv;

    @NonNull
    public final ConstraintLayout tabOneContentLayout;

    @NonNull
    public final LinearLayout tabOneFooterLayout;

    /**
     * tabOneSelectedBg, tabOneSelectedLine, tabTwoSelectedBg and tabTwoSelectedLine are plain
     * Views, so only their ids are required, not any widget class.
     */
    @NonNull
    public final View tabOneSelectedBg;

    @NonNull
    public final ImageView tabOneSelectedIcon;

    @NonNull
    public final View tabOneSelectedLine;

    /**
     * The tabOne and tabTwo fields form two parallel sets of text, icon, background and line.
     * Nothing here links them, and code that switches tabs must update both sets.
     */
    @NonNull
    public final TextView tabOneTv;

    @NonNull
    public final View tabTwoSelectedBg;

    @NonNull
    public final ImageView tabTwoSelectedIcon;

    @NonNull
    public final View tabTwoSelectedLine;

    @NonNull
    public final TextView tabTwoTv;

    @NonNull
    public final ImageView targetAvatarEmptyIv;

    @NonNull
    public final UikitAvatarView targetAvatarView;

    @NonNull
    public final TextView toGuardTv;

    /**
     * Only bind calls this, after all thirty-nine lookups have succeeded, so the constructor only
     * copies references and adds no checks.
     */
    private MemberCpDialogCpBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgIv, @NonNull ImageView closeIv, @NonNull ConstraintLayout contentLayout, @NonNull UiKitLoadingView cpLoadingView, @NonNull TextView currentLevelTv, @NonNull View dismissView, @NonNull RecyclerView giftMemberRv, @NonNull TextView giftTaskCompleteTv, @NonNull TextView giftTaskTv, @NonNull LinearLayout guardGiftLayout, @NonNull LinearLayout guardNotOpenedLayout, @NonNull ConstraintLayout guardOpenedLayout, @NonNull TextView inviteGuardTv, @NonNull TextView joinRoomTv, @NonNull ImageView levelBadgeIv, @NonNull ImageView levelIv, @NonNull UikitAvatarView memberAvatarView, @NonNull TextView micTaskProgressTv, @NonNull TextView micTaskTv, @NonNull ImageView moreIv, @NonNull TextView nextLevelTv, @NonNull UiKitPlaceholderView placeholderView, @NonNull TextView pointTv, @NonNull ImageView progressTagIv, @NonNull MaskedImageView progressView, @NonNull TextView relegationPointTv, @NonNull ConstraintLayout tabOneContentLayout, @NonNull LinearLayout tabOneFooterLayout, @NonNull View tabOneSelectedBg, @NonNull ImageView tabOneSelectedIcon, @NonNull View tabOneSelectedLine, @NonNull TextView tabOneTv, @NonNull View tabTwoSelectedBg, @NonNull ImageView tabTwoSelectedIcon, @NonNull View tabTwoSelectedLine, @NonNull TextView tabTwoTv, @NonNull ImageView targetAvatarEmptyIv, @NonNull UikitAvatarView targetAvatarView, @NonNull TextView toGuardTv) {
        this.rootView = rootView;
        this.bgIv = bgIv;
        this.closeIv = closeIv;
        this.contentLayout = contentLayout;
        this.cpLoadingView = cpLoadingView;
        this.currentLevelTv = currentLevelTv;
        this.dismissView = dismissView;
        this.giftMemberRv = giftMemberRv;
        this.giftTaskCompleteTv = giftTaskCompleteTv;
        this.giftTaskTv = giftTaskTv;
        this.guardGiftLayout = guardGiftLayout;
        this.guardNotOpenedLayout = guardNotOpenedLayout;
        this.guardOpenedLayout = guardOpenedLayout;
        this.inviteGuardTv = inviteGuardTv;
        this.joinRoomTv = joinRoomTv;
        this.levelBadgeIv = levelBadgeIv;
        this.levelIv = levelIv;
        this.memberAvatarView = memberAvatarView;
        this.micTaskProgressTv = micTaskProgressTv;
        this.micTaskTv = micTaskTv;
        this.moreIv = moreIv;
        this.nextLevelTv = nextLevelTv;
        this.placeholderView = placeholderView;
        this.pointTv = pointTv;
        this.progressTagIv = progressTagIv;
        this.progressView = progressView;
        this.relegationPointTv = relegationPointTv;
        this.tabOneContentLayout = tabOneContentLayout;
        this.tabOneFooterLayout = tabOneFooterLayout;
        this.tabOneSelectedBg = tabOneSelectedBg;
        this.tabOneSelectedIcon = tabOneSelectedIcon;
        this.tabOneSelectedLine = tabOneSelectedLine;
        this.tabOneTv = tabOneTv;
        this.tabTwoSelectedBg = tabTwoSelectedBg;
        this.tabTwoSelectedIcon = tabTwoSelectedIcon;
        this.tabTwoSelectedLine = tabTwoSelectedLine;
        this.tabTwoTv = tabTwoTv;
        this.targetAvatarEmptyIv = targetAvatarEmptyIv;
        this.targetAvatarView = targetAvatarView;
        this.toGuardTv = toGuardTv;
    }

    /**
     * Returns the root as ConstraintLayout, narrower than the View in ViewBinding, so callers need
     * no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching. The XML root's layout_ attributes then build no
     * LayoutParams, so the code that adds or shows the root supplies them.
     */
    @NonNull
    public static MemberCpDialogCpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MemberCpDialogCpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false even when attaching is requested, so inflate returns the
        // layout root, not the parent. The parent is still used to build LayoutParams from the
        // root's layout_ attributes.
        View root = inflater.inflate(R.layout.member_cp_dialog_cp, parent, false);
        // When attachToParent is true, parent must be non-null; otherwise addView is called on
        // null and throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching, so a missing view throws only once the root is already in
        // the parent.
        return bind(root);
    }

    /**
     * Works on any view inflated from this layout, including one not made through inflate. It
     * either returns a full binding or throws, never a partial one.
     */
    @NonNull
    public static MemberCpDialogCpBinding bind(@NonNull View rootView) {
        // Reassigned just before each lookup, so each exception message below names the id that
        // was just searched for.
        int id;
        id = R.id.bgIv;
        // The generic result is cast to ImageView at this assignment. A view with the bgIv id but
        // another class throws a ClassCastException before the null check can report it.
        ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
        if (bgIv == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.closeIv;
        ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
        if (closeIv == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.contentLayout;
        ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // Custom uikit types are looked up the same way as platform widgets. Only the assigned
        // type changes the cast.
        id = R.id.cpLoadingView;
        UiKitLoadingView cpLoadingView = ViewBindings.findChildViewById(rootView, id);
        if (cpLoadingView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.currentLevelTv;
        TextView currentLevelTv = ViewBindings.findChildViewById(rootView, id);
        if (currentLevelTv == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.dismissView;
        View dismissView = ViewBindings.findChildViewById(rootView, id);
        if (dismissView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // If giftMemberRv is missing, this check throws and none of the later ids, from
        // giftTaskCompleteTv onward, is looked up.
        id = R.id.giftMemberRv;
        RecyclerView giftMemberRv = ViewBindings.findChildViewById(rootView, id);
        if (giftMemberRv == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // Lookups run in alphabetical id order. When several views are missing, the earliest in
        // that order is the one named, so giftTaskCompleteTv is reported before giftTaskTv.
        id = R.id.giftTaskCompleteTv;
        TextView giftTaskCompleteTv = ViewBindings.findChildViewById(rootView, id);
        if (giftTaskCompleteTv == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.giftTaskTv;
        TextView giftTaskTv = ViewBindings.findChildViewById(rootView, id);
        if (giftTaskTv == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.guardGiftLayout;
        LinearLayout guardGiftLayout = ViewBindings.findChildViewById(rootView, id);
        if (guardGiftLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.guardNotOpenedLayout;
        LinearLayout guardNotOpenedLayout = ViewBindings.findChildViewById(rootView, id);
        if (guardNotOpenedLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.guardOpenedLayout;
        ConstraintLayout guardOpenedLayout = ViewBindings.findChildViewById(rootView, id);
        if (guardOpenedLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.inviteGuardTv;
        TextView inviteGuardTv = ViewBindings.findChildViewById(rootView, id);
        if (inviteGuardTv == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.joinRoomTv;
        TextView joinRoomTv = ViewBindings.findChildViewById(rootView, id);
        if (joinRoomTv == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // levelBadgeIv sorts before levelIv, so with both missing, the message names levelBadgeIv.
        id = R.id.levelBadgeIv;
        ImageView levelBadgeIv = ViewBindings.findChildViewById(rootView, id);
        if (levelBadgeIv == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.levelIv;
        ImageView levelIv = ViewBindings.findChildViewById(rootView, id);
        if (levelIv == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.memberAvatarView;
        UikitAvatarView memberAvatarView = ViewBindings.findChildViewById(rootView, id);
        if (memberAvatarView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.micTaskProgressTv;
        TextView micTaskProgressTv = ViewBindings.findChildViewById(rootView, id);
        if (micTaskProgressTv == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.micTaskTv;
        TextView micTaskTv = ViewBindings.findChildViewById(rootView, id);
        if (micTaskTv == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.moreIv;
        ImageView moreIv = ViewBindings.findChildViewById(rootView, id);
        if (moreIv == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.nextLevelTv;
        TextView nextLevelTv = ViewBindings.findChildViewById(rootView, id);
        if (nextLevelTv == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // Example: in a layout holding every id up to nextLevelTv but lacking placeholderView, the
        // twenty-one lookups before this one succeed. This check then throws with a message ending
        // in id/placeholderView.
        id = R.id.placeholderView;
        UiKitPlaceholderView placeholderView = ViewBindings.findChildViewById(rootView, id);
        if (placeholderView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.pointTv;
        TextView pointTv = ViewBindings.findChildViewById(rootView, id);
        if (pointTv == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.progressTagIv;
        ImageView progressTagIv = ViewBindings.findChildViewById(rootView, id);
        if (progressTagIv == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // Assigned to MaskedImageView, so a plain ImageView carrying the progressView id fails
        // with a ClassCastException here.
        id = R.id.progressView;
        MaskedImageView progressView = ViewBindings.findChildViewById(rootView, id);
        if (progressView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.relegationPointTv;
        TextView relegationPointTv = ViewBindings.findChildViewById(rootView, id);
        if (relegationPointTv == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.tabOneContentLayout;
        ConstraintLayout tabOneContentLayout = ViewBindings.findChildViewById(rootView, id);
        if (tabOneContentLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.tabOneFooterLayout;
        LinearLayout tabOneFooterLayout = ViewBindings.findChildViewById(rootView, id);
        if (tabOneFooterLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The tabOne lookups run in alphabetical order: ContentLayout, FooterLayout, SelectedBg,
        // SelectedIcon, SelectedLine, then Tv. The tabTwo set follows with its four ids.
        id = R.id.tabOneSelectedBg;
        View tabOneSelectedBg = ViewBindings.findChildViewById(rootView, id);
        if (tabOneSelectedBg == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.tabOneSelectedIcon;
        ImageView tabOneSelectedIcon = ViewBindings.findChildViewById(rootView, id);
        if (tabOneSelectedIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.tabOneSelectedLine;
        View tabOneSelectedLine = ViewBindings.findChildViewById(rootView, id);
        if (tabOneSelectedLine == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.tabOneTv;
        TextView tabOneTv = ViewBindings.findChildViewById(rootView, id);
        if (tabOneTv == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.tabTwoSelectedBg;
        View tabTwoSelectedBg = ViewBindings.findChildViewById(rootView, id);
        if (tabTwoSelectedBg == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.tabTwoSelectedIcon;
        ImageView tabTwoSelectedIcon = ViewBindings.findChildViewById(rootView, id);
        if (tabTwoSelectedIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.tabTwoSelectedLine;
        View tabTwoSelectedLine = ViewBindings.findChildViewById(rootView, id);
        if (tabTwoSelectedLine == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.tabTwoTv;
        TextView tabTwoTv = ViewBindings.findChildViewById(rootView, id);
        if (tabTwoTv == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // targetAvatarEmptyIv sorts before targetAvatarView, so of the two it is checked and
        // reported first.
        id = R.id.targetAvatarEmptyIv;
        ImageView targetAvatarEmptyIv = ViewBindings.findChildViewById(rootView, id);
        if (targetAvatarEmptyIv == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.targetAvatarView;
        UikitAvatarView targetAvatarView = ViewBindings.findChildViewById(rootView, id);
        if (targetAvatarView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The last lookup. Only if it passes does control reach the constructor call.
        id = R.id.toGuardTv;
        TextView toGuardTv = ViewBindings.findChildViewById(rootView, id);
        if (toGuardTv == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // Reached only when all thirty-nine lookups found a view. Casting rootView throws a
        // ClassCastException if the root is not a ConstraintLayout.
        return new MemberCpDialogCpBinding((ConstraintLayout) rootView, bgIv, closeIv, contentLayout, cpLoadingView, currentLevelTv, dismissView, giftMemberRv, giftTaskCompleteTv, giftTaskTv, guardGiftLayout, guardNotOpenedLayout, guardOpenedLayout, inviteGuardTv, joinRoomTv, levelBadgeIv, levelIv, memberAvatarView, micTaskProgressTv, micTaskTv, moreIv, nextLevelTv, placeholderView, pointTv, progressTagIv, progressView, relegationPointTv, tabOneContentLayout, tabOneFooterLayout, tabOneSelectedBg, tabOneSelectedIcon, tabOneSelectedLine, tabOneTv, tabTwoSelectedBg, tabTwoSelectedIcon, tabTwoSelectedLine, tabTwoTv, targetAvatarEmptyIv, targetAvatarView, toGuardTv);
    }
}
