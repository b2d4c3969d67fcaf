/*
 * Binds the post rank screen: a header, a loading view, three PostRankTopView views, a
 * RecyclerView, an empty-state text, and a footer with an icon, two texts, a container and an
 * action text. Both inflate overloads build RankLayoutIds.postRank and hand the root to bind. bind
 * finds all thirteen children by id in constructor order before constructing. A missing child
 * throws NullPointerException, so a binding that bind returns holds no nulls.
 */
package feature.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.obrovan.core.uikit.view.UiKitLoadingView;
import com.jalralio.feature.moment.rank.view.PostRankTopView;

import app.log.RankIds;
import app.log.RankLayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PostRankBinding implements ViewBinding {
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final UiKitLoadingView loadingView;

    /**
     * The three PostRankTopView fields are distinct views found by separate ids. bind looks up
     * rankList between the first and the second of them.
     */
    @NonNull
    public final PostRankTopView firstRankView;

    @NonNull
    public final RecyclerView rankList;

    @NonNull
    public final PostRankTopView secondRankView;

    @NonNull
    public final PostRankTopView thirdRankView;

    @NonNull
    public final TextView emptyText;

    /**
     * The footer's children are found by searching the whole root, so bind does not check that
     * they actually sit inside footerLayout.
     */
    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final ImageView footerIcon;

    @NonNull
    public final TextView footerTitle;

    @NonNull
    public final TextView footerSubtitle;

    @NonNull
    public final LinearLayout footerContainer;

    @NonNull
    public final TextView footerAction;

    /**
     * Parameters are positional and include three PostRankTopViews, two LinearLayouts and four
     * TextViews. bind supplies them in this order, so swapping two of the same type compiles
     * silently.
     */
    public PostRankBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final LinearLayout headerLayout,
            @NonNull final UiKitLoadingView loadingView,
            @NonNull final PostRankTopView firstRankView, @NonNull final RecyclerView rankList,
            @NonNull final PostRankTopView secondRankView,
            @NonNull final PostRankTopView thirdRankView, @NonNull final TextView emptyText,
            @NonNull final ConstraintLayout footerLayout, @NonNull final ImageView footerIcon,
            @NonNull final TextView footerTitle, @NonNull final TextView footerSubtitle,
            @NonNull final LinearLayout footerContainer, @NonNull final TextView footerAction) {
        this.root = rootView;
        this.headerLayout = headerLayout;
        this.loadingView = loadingView;
        this.firstRankView = firstRankView;
        this.rankList = rankList;
        this.secondRankView = secondRankView;
        this.thirdRankView = thirdRankView;
        this.emptyText = emptyText;
        this.footerLayout = footerLayout;
        this.footerIcon = footerIcon;
        this.footerTitle = footerTitle;
        this.footerSubtitle = footerSubtitle;
        this.footerContainer = footerContainer;
        this.footerAction = footerAction;
    }

    @Override
    @NonNull
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the inflated root gets no LayoutParams and stays unattached.
     */
    @NonNull
    public static PostRankBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attach false, then adds the root to parent only when attachToParent is true. A
     * null parent with attachToParent true throws NullPointerException at addView.
     */
    @NonNull
    public static PostRankBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(RankLayoutIds.postRank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each id is searched among the root's descendants, and the first match in child order is
     * taken. A duplicated id in the layout therefore binds the earlier view.
     */
    @NonNull
    public static PostRankBinding bind(@NonNull final View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = RankIds.headerLayout;
            final LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = RankIds.loadingView;
            final UiKitLoadingView loadingView = (UiKitLoadingView) ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = RankIds.firstRankView;
            final PostRankTopView firstRankView = (PostRankTopView) ViewBindings.findChildViewById(rootView, id);
            if (firstRankView == null) {
                break missingId;
            }

            id = RankIds.rankList;
            final RecyclerView rankList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rankList == null) {
                break missingId;
            }

            id = RankIds.secondRankView;
            final PostRankTopView secondRankView = (PostRankTopView) ViewBindings.findChildViewById(rootView, id);
            if (secondRankView == null) {
                break missingId;
            }

            id = RankIds.thirdRankView;
            final PostRankTopView thirdRankView = (PostRankTopView) ViewBindings.findChildViewById(rootView, id);
            if (thirdRankView == null) {
                break missingId;
            }

            id = RankIds.emptyText;
            final TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = RankIds.footerLayout;
            final ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = RankIds.footerIcon;
            final ImageView footerIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (footerIcon == null) {
                break missingId;
            }

            id = RankIds.footerTitle;
            final TextView footerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (footerTitle == null) {
                break missingId;
            }

            id = RankIds.footerSubtitle;
            final TextView footerSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (footerSubtitle == null) {
                break missingId;
            }

            id = RankIds.footerContainer;
            final LinearLayout footerContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (footerContainer == null) {
                break missingId;
            }

            id = RankIds.footerAction;
            final TextView footerAction = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (footerAction == null) {
                break missingId;
            }

            // All thirteen lookups have passed. The root cast comes last, so a root of another
            // class raises ClassCastException only once every child exists.
            return new PostRankBinding((ConstraintLayout) rootView, headerLayout, loadingView, firstRankView, rankList, secondRankView, thirdRankView, emptyText, footerLayout, footerIcon, footerTitle, footerSubtitle, footerContainer, footerAction);
        }
        // Example: if headerLayout and loadingView are found but firstRankView is absent, id holds
        // RankIds.firstRankView and the message carries its resource name. An id unknown to the
        // resources throws Resources.NotFoundException from getResourceName instead.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
