/*
 * Binds the effect_player layout, whose root is a StateConstraintLayout, to typed references:
 * three EffectPlayerView instances, two StateImageView images and four TextViews. inflate and
 * inflateInto build the view tree and pass its root to bind, which looks up each child by ID and
 * throws at the first one it cannot find, so a binding object exists only when all nine were
 * found. Nothing here updates the views after binding; callers use the public fields directly.
 */
package app.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

import com.obrovan.core.effect.view.view.EffectPlayerView;
import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;
import com.obrovan.core.uikit.view.stateview.StateImageView;

public final class EffectPlayerBinding implements ViewBinding {
    public final StateConstraintLayout rootView;

    public final EffectPlayerView effectPlayerBottom;

    public final EffectPlayerView effectPlayerCenter;

    public final EffectPlayerView effectPlayerTop;

    public final StateImageView imageLeft;

    public final StateImageView imageRight;

    public final TextView countText;

    public final TextView subtitleText;

    public final TextView timeText;

    public final TextView titleText;

    /**
     * Parameters run top, bottom, left, right, center, then title, subtitle, time, count, which is
     * not the field order. The call in bind must follow this parameter list, because swapping two
     * EffectPlayerView or TextView arguments would compile and silently mix the views up.
     */
    public EffectPlayerBinding(StateConstraintLayout rootView,
        EffectPlayerView effectPlayerTop,
        EffectPlayerView effectPlayerBottom,
        StateImageView imageLeft, StateImageView imageRight,
        EffectPlayerView effectPlayerCenter, TextView titleText,
        TextView subtitleText, TextView timeText, TextView countText) {
        this.rootView = rootView;
        this.effectPlayerBottom = effectPlayerBottom;
        this.effectPlayerCenter = effectPlayerCenter;
        this.effectPlayerTop = effectPlayerTop;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.countText = countText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.titleText = titleText;
    }

    @Override
    public StateConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so layout_ attributes on the layout root are not turned into layout
     * params, and the root is left detached for the caller to place.
     */
    public static EffectPlayerBinding inflate(LayoutInflater inflater) {
        return inflateInto(inflater, (ViewGroup)null, false);
    }

    public static EffectPlayerBinding inflateInto(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        // Attach stays false even when attaching, because LayoutInflater.inflate with attach true
        // returns the parent instead of the layout root, and bind needs the layout root; the root
        // is added by hand below.
        View root = inflater.inflate(LayoutIds.effect_player, parent, false);
        if (attachToParent) {
            // A non-null parent is required whenever attachToParent is true; with a null parent
            // this throws NullPointerException.
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * Checks the nine IDs in a fixed order: top, bottom, left, right, center, title, subtitle,
     * time, count. The first missing one ends the call, so if both effectTitle and effectTime are
     * absent, the message names only effectTitle. Every lookup must succeed before any binding is
     * built.
     */
    public static EffectPlayerBinding bind(View rootView) {
        EffectPlayerView effectPlayerTop = (EffectPlayerView)ViewBindings.findChildViewById(rootView, ViewIds.effectPlayerTop);
        if (effectPlayerTop == null) {
            // getResourceName turns the numeric ID into its package:type/entry name so the
            // exception message is readable.
            String missingId = rootView.getResources().getResourceName(ViewIds.effectPlayerTop);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } else {
            EffectPlayerView effectPlayerBottom = (EffectPlayerView)ViewBindings.findChildViewById(rootView, ViewIds.effectPlayerBottom);
            if (effectPlayerBottom == null) {
                String missingId = rootView.getResources().getResourceName(ViewIds.effectPlayerBottom);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            } else {
                StateImageView imageLeft = (StateImageView)ViewBindings.findChildViewById(rootView, ViewIds.effectImageLeft);
                if (imageLeft == null) {
                    String missingId = rootView.getResources().getResourceName(ViewIds.effectImageLeft);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                } else {
                    StateImageView imageRight = (StateImageView)ViewBindings.findChildViewById(rootView, ViewIds.effectImageRight);
                    if (imageRight == null) {
                        String missingId = rootView.getResources().getResourceName(ViewIds.effectImageRight);
                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                    } else {
                        EffectPlayerView effectPlayerCenter = (EffectPlayerView)ViewBindings.findChildViewById(rootView, ViewIds.effectPlayerCenter);
                        if (effectPlayerCenter == null) {
                            String missingId = rootView.getResources().getResourceName(ViewIds.effectPlayerCenter);
                            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                        } else {
                            TextView titleText = (TextView)ViewBindings.findChildViewById(rootView, ViewIds.effectTitle);
                            if (titleText == null) {
                                String missingId = rootView.getResources().getResourceName(ViewIds.effectTitle);
                                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                            } else {
                                TextView subtitleText = (TextView)ViewBindings.findChildViewById(rootView, ViewIds.effectSubtitle);
                                if (subtitleText == null) {
                                    String missingId = rootView.getResources().getResourceName(ViewIds.effectSubtitle);
                                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                } else {
                                    TextView timeText = (TextView)ViewBindings.findChildViewById(rootView, ViewIds.effectTime);
                                    if (timeText == null) {
                                        String missingId = rootView.getResources().getResourceName(ViewIds.effectTime);
                                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                    } else {
                                        TextView countText = (TextView)ViewBindings.findChildViewById(rootView, ViewIds.effectCount);
                                        if (countText == null) {
                                            String missingId = rootView.getResources().getResourceName(ViewIds.effectCount);
                                            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                        }
                                        // The root is cast only after all nine lookups succeed, so
                                        // a root of another type fails here with
                                        // ClassCastException rather than earlier.
                                        return new EffectPlayerBinding((StateConstraintLayout)rootView, effectPlayerTop, effectPlayerBottom, imageLeft, imageRight, effectPlayerCenter, titleText, subtitleText, timeText, countText);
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
