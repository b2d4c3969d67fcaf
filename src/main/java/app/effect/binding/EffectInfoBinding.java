package app.effect.binding;

import app.res.secondary.ColorIds;
import app.res.secondary.ItemViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrovan.core.effect.view.view.EffectPlayerView;
import com.obrovan.core.uikit.view.UiKitCircleProgressView;
import com.obrovan.core.uikit.view.stateview.StateTextView;

/**
 * Views of an effect info layout with a ConstraintLayout root. Every field of an instance from
 * bind or inflate is non-null.
 */
public final class EffectInfoBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final EffectPlayerView effectPlayer;

    public final ImageView coverImage;

    public final TextView nameText;

    public final TextView levelText;

    public final TextView timeText;

    public final StateTextView statusText;

    public final TextView countText;

    public final UiKitCircleProgressView progressView;

    public EffectInfoBinding(ConstraintLayout rootView, EffectPlayerView effectPlayer,
            ImageView coverImage, TextView nameText, TextView levelText, TextView timeText,
            StateTextView statusText, TextView countText, UiKitCircleProgressView progressView) {
        this.rootView = rootView;
        this.effectPlayer = effectPlayer;
        this.coverImage = coverImage;
        this.nameText = nameText;
        this.levelText = levelText;
        this.timeText = timeText;
        this.statusText = statusText;
        this.countText = countText;
        this.progressView = progressView;
    }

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
    public static EffectInfoBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The root of the layout named by ColorIds.colorId2 must be a ConstraintLayout, since bind
        // casts it. The inflater always returns the inflated view because it is told not to
        // attach.
        View root = inflater.inflate(ColorIds.colorId2, parent, false);
        // A true attachToParent requires a non-null parent, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the required child views of {@code rootView}; throws if one is missing.
     */
    public static EffectInfoBinding bind(View rootView) {
        // Eight required descendants are looked up in a fixed order. The first one missing stops
        // the chain and is the one named in the exception.
        int id = ItemViewIds.viewId3;
        EffectPlayerView effectPlayer = ViewBindings.findChildViewById(rootView, id);
        if (effectPlayer != null) {
            id = ItemViewIds.viewId6;
            ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage != null) {
                // viewId6, viewId21, viewId22, viewId29 and viewId31 are also used by
                // EffectItemBinding, bound there to different fields. Lookups start from each
                // binding's own root, so sharing is harmless.
                id = ItemViewIds.viewId21;
                TextView nameText = ViewBindings.findChildViewById(rootView, id);
                if (nameText != null) {
                    id = ItemViewIds.viewId22;
                    TextView levelText = ViewBindings.findChildViewById(rootView, id);
                    if (levelText != null) {
                        id = ItemViewIds.viewId29;
                        TextView timeText = ViewBindings.findChildViewById(rootView, id);
                        if (timeText != null) {
                            id = ItemViewIds.viewId30;
                            // Must resolve to a StateTextView. A plain TextView with this id fails
                            // at this assignment at runtime.
                            StateTextView statusText = ViewBindings.findChildViewById(rootView, id);
                            if (statusText != null) {
                                id = ItemViewIds.viewId31;
                                TextView countText = ViewBindings.findChildViewById(rootView, id);
                                if (countText != null) {
                                    id = ItemViewIds.viewId32;
                                    UiKitCircleProgressView progressView = ViewBindings.findChildViewById(rootView, id);
                                    if (progressView != null) {
                                        // The root is cast only after all eight lookups succeed. A
                                        // root of another type gives ClassCastException, not the
                                        // NullPointerException below.
                                        return new EffectInfoBinding((ConstraintLayout) rootView, effectPlayer,
                                                coverImage, nameText, levelText, timeText, statusText, countText, progressView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Uses the id set just before the failing lookup, so the message names the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
