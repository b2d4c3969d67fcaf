/*
 * Wraps a ConstraintLayout root together with the icon, divider, number view, title, subtitle,
 * arrow and value views found inside it by id. inflate creates the lucky_gold layout and hands its
 * root to bind. bind looks up the children one at a time in a fixed order and builds the binding
 * only when every one is present. The contentLayout field receives the root view itself rather
 * than a looked-up child.
 */
package app.databinding.luckygold;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ids.LuckyGoldLayoutIds;
import ids.LuckyGoldViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obrovan.core.liveroom.ui.common.LuckyGoldNumberView;

public final class LuckyGoldBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView arrowView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final View dividerView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final LuckyGoldNumberView luckyGoldNumberView;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;

    /**
     * Parameter order differs from field order; callers must pass the views in the order listed
     * here.
     */
    public LuckyGoldBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconView,
            @NonNull View dividerView, @NonNull ConstraintLayout contentLayout,
            @NonNull LuckyGoldNumberView luckyGoldNumberView, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull ImageView arrowView,
            @NonNull TextView valueText) {
        this.rootView = rootView;
        this.arrowView = arrowView;
        this.contentLayout = contentLayout;
        this.dividerView = dividerView;
        this.iconView = iconView;
        this.luckyGoldNumberView = luckyGoldNumberView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LuckyGoldBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LuckyGoldBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent so the root gets layout params from it, then adds the root
        // only when asked; parent must be non-null if attachToParent is true.
        View root = inflater.inflate(LuckyGoldLayoutIds.lucky_gold, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LuckyGoldBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; a break leaves the failing id here for the
        // message.
        int id;
        // a missing child view breaks out so its resource name can be reported
        missingId: {
            // Lookups stop at the first missing view. For example, if icon_view is found but
            // divider_view is absent, id still equals divider_view when the block breaks, so only
            // that view is reported.
            id = LuckyGoldViewIds.icon_view;
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = LuckyGoldViewIds.divider_view;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            // No lookup is done here, so this step cannot break out.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = LuckyGoldViewIds.lucky_gold_number_view;
            LuckyGoldNumberView luckyGoldNumberView = (LuckyGoldNumberView) ViewBindings.findChildViewById(rootView, id);
            if (luckyGoldNumberView == null) {
                break missingId;
            }

            id = LuckyGoldViewIds.title_text;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = LuckyGoldViewIds.subtitle_text;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = LuckyGoldViewIds.arrow_view;
            ImageView arrowView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (arrowView == null) {
                break missingId;
            }

            id = LuckyGoldViewIds.value_text;
            TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout for the root here and was already cast for
            // contentLayout, so both fields hold the same object.
            return new LuckyGoldBinding((ConstraintLayout) rootView, iconView, dividerView,
                    contentLayout, luckyGoldNumberView, titleText, subtitleText, arrowView, valueText);
        }
        // Reached only through a break; the thrown message ends with the resource name of the
        // first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
