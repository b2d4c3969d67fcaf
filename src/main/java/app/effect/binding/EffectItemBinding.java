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

/**
 * Views of an effect item layout under a ConstraintLayout root. The icons and four texts are all
 * non-null in an instance from bind or inflate.
 */
public final class EffectItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView leftIcon;

    public final ImageView rightIcon;

    public final TextView firstText;

    public final TextView secondText;

    public final TextView thirdText;

    public final TextView fourthText;

    public EffectItemBinding(ConstraintLayout rootView, ImageView leftIcon, ImageView rightIcon,
            TextView firstText, TextView secondText, TextView thirdText, TextView fourthText) {
        this.rootView = rootView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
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
    public static EffectItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // bind casts the root to ConstraintLayout, so the layout named by ColorIds.colorId4 must
        // have one at its root. The inflater gets false so the inflated view, not parent, is
        // returned.
        View root = inflater.inflate(ColorIds.colorId4, parent, false);
        // Attaching here needs a non-null parent. Without attaching, parent only determines the
        // root's LayoutParams.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the required child views of {@code rootView}; throws if one is missing.
     */
    public static EffectItemBinding bind(View rootView) {
        // Six lookups in a fixed order, each searching below rootView but not rootView itself. The
        // id is updated before each one so a failure names the view that was missing.
        int id = ItemViewIds.viewId6;
        ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
        if (leftIcon != null) {
            id = ItemViewIds.viewId9;
            ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightIcon != null) {
                // These text ids match the ones EffectInfoBinding binds as name, level, time and
                // count. Here they are bound as first to fourth text, and each binding reads only
                // its own root.
                id = ItemViewIds.viewId21;
                TextView firstText = ViewBindings.findChildViewById(rootView, id);
                if (firstText != null) {
                    id = ItemViewIds.viewId22;
                    TextView secondText = ViewBindings.findChildViewById(rootView, id);
                    if (secondText != null) {
                        id = ItemViewIds.viewId29;
                        TextView thirdText = ViewBindings.findChildViewById(rootView, id);
                        if (thirdText != null) {
                            id = ItemViewIds.viewId31;
                            TextView fourthText = ViewBindings.findChildViewById(rootView, id);
                            if (fourthText != null) {
                                // Reached only when all six views exist. The root must then be a
                                // ConstraintLayout or the cast throws.
                                return new EffectItemBinding((ConstraintLayout) rootView,
                                        leftIcon, rightIcon, firstText, secondText, thirdText, fourthText);
                            }
                        }
                    }
                }
            }
        }
        // Names the first missing view by resource name. getResourceName itself throws if the id
        // is unknown to these resources.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
