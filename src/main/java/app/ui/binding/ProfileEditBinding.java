/*
 * Binds a profile-editing layout rooted in a ConstraintLayout. inflate builds the tree from
 * LayoutIds.profileEdit and calls bind, which looks up twenty child views by id in a fixed order
 * and passes them, with the cast root, to the constructor. The constructor only copies its
 * twenty-one arguments into public final fields, and getRoot returns the root. Lookups stop at the
 * first id with no view, and its resource name goes into a NullPointerException. The root is cast
 * only after every lookup succeeds, so a missing view is reported before a wrong root type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrovan.core.uikit.view.UiKitLoadingView;
import com.obrovan.core.uikit.view.UiKitTitleBar;
import com.obrovan.core.uikit.view.avatar.UikitAvatarView;
import com.obrovan.core.uikit.view.stateview.StateTextView;
import com.jalralio.feature.foundation.view.AlbumUploadView;
import com.jalralio.member.profile.ui.edit.view.ScrollViewWithRecycleView;

import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

public final class ProfileEditBinding implements ViewBinding {
    /**
     * Every other field holds a child found by id; only this one holds the root, cast in bind.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final UikitAvatarView avatarView;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final ConstraintLayout bodyLayout;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ImageView imageFirst;

    @NonNull
    public final ImageView imageSecond;

    @NonNull
    public final ImageView imageThird;

    @NonNull
    public final AlbumUploadView albumUploadView;

    @NonNull
    public final UiKitLoadingView loadingView;

    /**
     * Declared as ScrollViewWithRecycleView, so the view carrying this id must be that class or a
     * subclass, or the cast of the lookup result in bind throws ClassCastException.
     */
    @NonNull
    public final ScrollViewWithRecycleView scrollView;

    @NonNull
    public final StateTextView stateText;

    @NonNull
    public final UiKitTitleBar titleBar;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView genderText;

    @NonNull
    public final TextView heightText;

    @NonNull
    public final TextView weightText;

    @NonNull
    public final TextView jobText;

    @NonNull
    public final TextView educationText;

    @NonNull
    public final ConstraintLayout infoLayout;

    @NonNull
    public final ConstraintLayout footerLayout;

    /**
     * Stores the arguments without checks; callers must keep this exact order, because several
     * adjacent parameters share a type, such as six TextViews in a row, and a swap would still
     * compile.
     */
    public ProfileEditBinding(@NonNull ConstraintLayout rootView,
            @NonNull UikitAvatarView avatarView, @NonNull ConstraintLayout headerLayout,
            @NonNull ConstraintLayout bodyLayout, @NonNull FrameLayout frameLayout,
            @NonNull ImageView imageFirst, @NonNull ImageView imageSecond,
            @NonNull ImageView imageThird, @NonNull AlbumUploadView albumUploadView,
            @NonNull UiKitLoadingView loadingView, @NonNull ScrollViewWithRecycleView scrollView,
            @NonNull StateTextView stateText, @NonNull UiKitTitleBar titleBar,
            @NonNull TextView nameText, @NonNull TextView genderText,
            @NonNull TextView heightText, @NonNull TextView weightText,
            @NonNull TextView jobText, @NonNull TextView educationText,
            @NonNull ConstraintLayout infoLayout, @NonNull ConstraintLayout footerLayout) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.frameLayout = frameLayout;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.albumUploadView = albumUploadView;
        this.loadingView = loadingView;
        this.scrollView = scrollView;
        this.stateText = stateText;
        this.titleBar = titleBar;
        this.nameText = nameText;
        this.genderText = genderText;
        this.heightText = heightText;
        this.weightText = weightText;
        this.jobText = jobText;
        this.educationText = educationText;
        this.infoLayout = infoLayout;
        this.footerLayout = footerLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the result is detached and the root's XML layout params are
        // not resolved.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {

        // The inflater never attaches the root itself; parent, when it is given, only supplies
        // layout params.
        View root = inflater.inflate(LayoutIds.profileEdit, parent, false);
        // parent must be non-null when attachToParent is true, or addView fails.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout containing all twenty ids. Each result of
     * findChildViewById is cast to its local type, so a view with a matching id but the wrong
     * class throws ClassCastException rather than the missing-view exception.
     */
    @NonNull
    public static ProfileEditBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // id tracks the most recent lookup. A break skips the return, so only the failure path
        // below reads id.
        missingId: {
            id = ViewIds.avatarView;
            UikitAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = ViewIds.headerLayout;
            ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = ViewIds.bodyLayout;
            ConstraintLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
            if (bodyLayout == null) {
                break missingId;
            }

            id = ViewIds.frameLayout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            // The three image views are checked first to third. If imageFirst and imageThird are
            // both absent, the break happens at imageFirst, so only its id reaches the exception.
            id = ViewIds.imageFirst;
            ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
            if (imageFirst == null) {
                break missingId;
            }

            id = ViewIds.imageSecond;
            ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
            if (imageSecond == null) {
                break missingId;
            }

            id = ViewIds.imageThird;
            ImageView imageThird = ViewBindings.findChildViewById(rootView, id);
            if (imageThird == null) {
                break missingId;
            }

            id = ViewIds.albumUploadView;
            AlbumUploadView albumUploadView = ViewBindings.findChildViewById(rootView, id);
            if (albumUploadView == null) {
                break missingId;
            }

            id = ViewIds.loadingView;
            UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            // The lookup result is cast to ScrollViewWithRecycleView at this assignment.
            id = ViewIds.scrollView;
            ScrollViewWithRecycleView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = ViewIds.stateText;
            StateTextView stateText = ViewBindings.findChildViewById(rootView, id);
            if (stateText == null) {
                break missingId;
            }

            id = ViewIds.titleBar;
            UiKitTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = ViewIds.nameText;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = ViewIds.genderText;
            TextView genderText = ViewBindings.findChildViewById(rootView, id);
            if (genderText == null) {
                break missingId;
            }

            id = ViewIds.heightText;
            TextView heightText = ViewBindings.findChildViewById(rootView, id);
            if (heightText == null) {
                break missingId;
            }

            id = ViewIds.weightText;
            TextView weightText = ViewBindings.findChildViewById(rootView, id);
            if (weightText == null) {
                break missingId;
            }

            id = ViewIds.jobText;
            TextView jobText = ViewBindings.findChildViewById(rootView, id);
            if (jobText == null) {
                break missingId;
            }

            id = ViewIds.educationText;
            TextView educationText = ViewBindings.findChildViewById(rootView, id);
            if (educationText == null) {
                break missingId;
            }

            id = ViewIds.infoLayout;
            ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            id = ViewIds.footerLayout;
            ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            // The root is cast here, once all twenty children are known to exist.
            return new ProfileEditBinding((ConstraintLayout) rootView, avatarView, headerLayout,
                    bodyLayout, frameLayout, imageFirst, imageSecond, imageThird, albumUploadView,
                    loadingView, scrollView, stateText, titleBar, nameText, genderText, heightText,
                    weightText, jobText, educationText, infoLayout, footerLayout);
        }
        // getResourceName produces a name such as package:id/footerLayout, and it throws
        // Resources.NotFoundException if id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing view in lookup order is named, even when several are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
