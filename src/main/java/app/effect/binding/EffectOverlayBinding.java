/*
 * Holds typed references to the views of one inflated layout whose root is a ConstraintLayout, so
 * callers reach each child without repeated lookups. inflate turns the layout resource into a view
 * tree and hands its root to bind. bind resolves each child by resource id in a fixed order and
 * builds the instance only when every lookup succeeds. All fields are final and set once by the
 * constructor, so a binding describes exactly one view tree. A missing child fails at once as a
 * NullPointerException naming its id, instead of leaving a null field to fail later.
 */
package app.effect.binding;

import app.res.secondary.ColorIds;
import app.res.secondary.ItemViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrovan.core.effect.view.view.EffectPlayerView;
import com.obrovan.core.uikit.view.UiKitCircleProgressView;
import com.obrovan.core.uikit.view.stateview.StateTextView;

public final class EffectOverlayBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot. bind casts the view it receives to
     * ConstraintLayout, so a layout with another root type fails there with a ClassCastException.
     */
    public final ConstraintLayout rootView;

    public final EffectPlayerView effectPlayer;

    public final FrameLayout frameContainer;

    public final ImageView avatarImage;

    public final ImageView giftImage;

    public final ImageView badgeImage;

    public final ImageView crownImage;

    public final ImageView frameImage;

    public final ConstraintLayout panelLeft;

    public final ConstraintLayout panelCenter;

    public final ConstraintLayout panelRight;

    public final EffectPlayerView effectPlayerSecondary;

    /**
     * Not found by id: bind assigns the root object itself here, so bottomPanel and rootView hold
     * the same view.
     */
    public final ConstraintLayout bottomPanel;

    public final TextView titleText;

    public final TextView subtitleText;

    public final StateTextView stateText1;

    public final StateTextView stateText2;

    public final StateTextView stateText3;

    public final TextView countText;

    public final UiKitCircleProgressView progressView;

    /**
     * Stores each argument without checks. Non-null views from a single tree are guaranteed only
     * when the instance comes from bind; direct callers must supply that themselves.
     */
    public EffectOverlayBinding(ConstraintLayout rootView, EffectPlayerView effectPlayer,
            FrameLayout frameContainer, ImageView avatarImage, ImageView giftImage,
            ImageView badgeImage, ImageView crownImage, ImageView frameImage,
            ConstraintLayout panelLeft, ConstraintLayout panelCenter, ConstraintLayout panelRight,
            EffectPlayerView effectPlayerSecondary, ConstraintLayout bottomPanel,
            TextView titleText, TextView subtitleText, StateTextView stateText1,
            StateTextView stateText2, StateTextView stateText3, TextView countText,
            UiKitCircleProgressView progressView) {
        this.rootView = rootView;
        this.effectPlayer = effectPlayer;
        this.frameContainer = frameContainer;
        this.avatarImage = avatarImage;
        this.giftImage = giftImage;
        this.badgeImage = badgeImage;
        this.crownImage = crownImage;
        this.frameImage = frameImage;
        this.panelLeft = panelLeft;
        this.panelCenter = panelCenter;
        this.panelRight = panelRight;
        this.effectPlayerSecondary = effectPlayerSecondary;
        this.bottomPanel = bottomPanel;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.stateText1 = stateText1;
        this.stateText2 = stateText2;
        this.stateText3 = stateText3;
        this.countText = countText;
        this.progressView = progressView;
    }

    /**
     * Returns the root with its ConstraintLayout type rather than plain View, so callers need no
     * cast to use layout-specific methods.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout and binds its views.
     *
     * @param parent      Optional view to be the parent of the generated hierarchy (if
     *                    <em>attachToParent</em> is true), or else simply an object that
     *                    provides a set of LayoutParams values for root of the returned
     *                    hierarchy (if <em>attachToParent</em> is false.)
     * @param attachToParent Whether the inflated hierarchy should be attached to the
     *                       parent View. If false, parent is only used to create the
     *                       correct subclass of LayoutParams for the root view in the XML.
     * @return The new instance.
     */
    public static EffectOverlayBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater, even when attaching is requested. The parent still
        // supplies LayoutParams for the root, and the call returns the layout's own root rather
        // than the parent, which is the view bind needs.
        View root = inflater.inflate(ColorIds.colorId1, parent, false);
        if (attachToParent) {
            // Attaching happens by hand after inflation. parent must be non-null on this path,
            // since addView is called on it.
            parent.addView(root);
        }
        // bind runs after any attach, so the same tree is bound whether or not it was added to
        // parent.
        return bind(root);
    }

    /**
     * Looks up the required child views of {@code rootView}; throws if one is missing.
     */
    public static EffectOverlayBinding bind(View rootView) {
        // id always holds the id of the lookup in progress, so a failed lookup leaves the right
        // value for the throw at the end. For example, if effectPlayer is found but frameContainer
        // is not, id is still viewId4 when the nesting falls through.
        int id = ItemViewIds.viewId2;
        // findChildViewById searches the views beneath rootView and returns null when nothing
        // matches, rather than throwing. Each nested null check depends on that.
        EffectPlayerView effectPlayer = ViewBindings.findChildViewById(rootView, id);
        if (effectPlayer != null) {
            id = ItemViewIds.viewId4;
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer != null) {
                id = ItemViewIds.viewId7;
                ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
                if (avatarImage != null) {
                    id = ItemViewIds.viewId8;
                    ImageView giftImage = ViewBindings.findChildViewById(rootView, id);
                    if (giftImage != null) {
                        id = ItemViewIds.viewId11;
                        ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
                        if (badgeImage != null) {
                            id = ItemViewIds.viewId12;
                            ImageView crownImage = ViewBindings.findChildViewById(rootView, id);
                            if (crownImage != null) {
                                id = ItemViewIds.viewId13;
                                ImageView frameImage = ViewBindings.findChildViewById(rootView, id);
                                if (frameImage != null) {
                                    id = ItemViewIds.viewId16;
                                    ConstraintLayout panelLeft = ViewBindings.findChildViewById(rootView, id);
                                    if (panelLeft != null) {
                                        id = ItemViewIds.viewId17;
                                        ConstraintLayout panelCenter = ViewBindings.findChildViewById(rootView, id);
                                        if (panelCenter != null) {
                                            id = ItemViewIds.viewId18;
                                            ConstraintLayout panelRight = ViewBindings.findChildViewById(rootView, id);
                                            if (panelRight != null) {
                                                id = ItemViewIds.viewId20;
                                                EffectPlayerView effectPlayerSecondary = ViewBindings.findChildViewById(rootView, id);
                                                if (effectPlayerSecondary != null) {
                                                    // No lookup is needed for this field because the
                                                    // root itself is reused. The step cannot fail, and
                                                    // id keeps viewId20 until the next assignment.
                                                    ConstraintLayout bottomPanel = (ConstraintLayout) rootView;
                                                    id = ItemViewIds.viewId23;
                                                    TextView titleText = ViewBindings.findChildViewById(rootView, id);
                                                    if (titleText != null) {
                                                        id = ItemViewIds.viewId24;
                                                        TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                                                        if (subtitleText != null) {
                                                            id = ItemViewIds.viewId25;
                                                            StateTextView stateText1 = ViewBindings.findChildViewById(rootView, id);
                                                            if (stateText1 != null) {
                                                                id = ItemViewIds.viewId26;
                                                                StateTextView stateText2 = ViewBindings.findChildViewById(rootView, id);
                                                                if (stateText2 != null) {
                                                                    id = ItemViewIds.viewId27;
                                                                    StateTextView stateText3 = ViewBindings.findChildViewById(rootView, id);
                                                                    if (stateText3 != null) {
                                                                        id = ItemViewIds.viewId28;
                                                                        TextView countText = ViewBindings.findChildViewById(rootView, id);
                                                                        if (countText != null) {
                                                                            id = ItemViewIds.viewId32;
                                                                            UiKitCircleProgressView progressView = ViewBindings.findChildViewById(rootView, id);
                                                                            if (progressView != null) {
                                                                                // Reached only when every lookup returned non-null.
                                                                                // The arguments must follow the constructor's
                                                                                // parameter order, where the root appears first and
                                                                                // again in the bottomPanel position.
                                                                                return new EffectOverlayBinding(bottomPanel, effectPlayer, frameContainer,
                                                                                        avatarImage, giftImage, badgeImage, crownImage, frameImage, panelLeft, panelCenter,
                                                                                        panelRight, effectPlayerSecondary, bottomPanel, titleText, subtitleText, stateText1,
                                                                                        stateText2, stateText3, countText, progressView);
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null. getResourceName turns the id left in id into its
        // full resource name for the message, and it throws Resources.NotFoundException itself if
        // that id has no name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
