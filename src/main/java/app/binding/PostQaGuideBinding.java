/*
 * View-binding holder for a screen rooted in a coordinator layout. It holds an emoji edit text, a
 * guide view, a loading view, an image, title, subtitle and footer texts, content and empty
 * layouts, a recycler view and a divider. inflate creates the tree, and bind resolves eleven
 * required children in a fixed order. The holder exists only when all eleven are present;
 * otherwise a NullPointerException names the first missing resource. References are final, so the
 * holder keeps the views found at bind time.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrovan.core.uikit.emoji.view.UiKitEmojiconEditText;
import com.obrovan.core.uikit.view.UiKitLoadingView;
import com.jalralio.feature.foundation.view.CustomRecyclerView;
import com.jalralio.feature.moment.publish.ui.publish.view.PostQAGuideView;

import publish.Ids;
import publish.Layouts;

public final class PostQaGuideBinding implements ViewBinding {

    /**
     * Taken from the View given to bind and cast there, so a root of any other class fails bind
     * even when every child is found.
     */
    public final CoordinatorLayout rootView;

    public final UiKitEmojiconEditText editText;

    public final PostQAGuideView guideView;

    public final UiKitLoadingView loadingView;

    public final ImageView imageView;

    public final TextView titleText;

    public final TextView subtitleText;

    public final ConstraintLayout contentLayout;

    public final CustomRecyclerView recyclerView;

    /**
     * Kept as a plain View, so any view class carrying the divider id satisfies bind.
     */
    public final View divider;

    public final ConstraintLayout emptyLayout;

    public final TextView footerText;

    public PostQaGuideBinding(CoordinatorLayout rootView, UiKitEmojiconEditText editText, PostQAGuideView guideView,
            UiKitLoadingView loadingView, ImageView imageView, TextView titleText, TextView subtitleText,
            ConstraintLayout contentLayout, CustomRecyclerView recyclerView, View divider,
            ConstraintLayout emptyLayout, TextView footerText) {
        this.rootView = rootView;
        this.editText = editText;
        this.guideView = guideView;
        this.loadingView = loadingView;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.divider = divider;
        this.emptyLayout = emptyLayout;
        this.footerText = footerText;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static PostQaGuideBinding inflate(LayoutInflater inflater) {
        // Without a parent, the root is detached and its own layout parameters are not resolved
        // against a parent.
        return inflate(inflater, null, false);
    }

    public static PostQaGuideBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated with attach false and added by hand, so a true attachToParent needs
        // a non-null parent.
        View root = inflater.inflate(Layouts.postQaGuide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup sits inside the previous one's success, so they run in field order and stop at
     * the first absence. id is updated before each lookup and so names that absent view. For
     * example, if the edit text, guide view and loading view are found but the image is absent, id
     * is left as Ids.guideImageView.
     */
    public static PostQaGuideBinding bind(View rootView) {
        int id = Ids.editText;
        // findChildViewById searches beneath rootView only. A found view of an unexpected class
        // throws a ClassCastException from the cast instead of the message below.
        UiKitEmojiconEditText editText = (UiKitEmojiconEditText) ViewBindings.findChildViewById(rootView, id);
        if (editText != null) {
            id = Ids.guideView;
            PostQAGuideView guideView = (PostQAGuideView) ViewBindings.findChildViewById(rootView, id);
            if (guideView != null) {
                id = Ids.guideLoadingView;
                UiKitLoadingView loadingView = (UiKitLoadingView) ViewBindings.findChildViewById(rootView, id);
                if (loadingView != null) {
                    id = Ids.guideImageView;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (imageView != null) {
                        id = Ids.guideTitleText;
                        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (titleText != null) {
                            id = Ids.guideSubtitleText;
                            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (subtitleText != null) {
                                id = Ids.contentLayout;
                                ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                if (contentLayout != null) {
                                    id = Ids.guideRecyclerView;
                                    CustomRecyclerView recyclerView = (CustomRecyclerView) ViewBindings.findChildViewById(rootView, id);
                                    if (recyclerView != null) {
                                        id = Ids.divider;
                                        // There is no cast here, so this lookup fails only when
                                        // the id is absent.
                                        View divider = ViewBindings.findChildViewById(rootView, id);
                                        if (divider != null) {
                                            id = Ids.emptyLayout;
                                            ConstraintLayout emptyLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (emptyLayout != null) {
                                                id = Ids.footerText;
                                                TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (footerText != null) {
                                                    // The coordinator cast happens only after all eleven
                                                    // children are found.
                                                    return new PostQaGuideBinding((CoordinatorLayout) rootView, editText,
                                                            guideView, loadingView, imageView, titleText, subtitleText,
                                                            contentLayout, recyclerView, divider, emptyLayout,
                                                            footerText);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName throws Resources.NotFoundException if the id is unknown, replacing this
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
