/*
 * Binds a LinearLayout row holding an icon, a state label, an SVG view and two texts. bind() casts
 * the root first, then finds the five children in order and throws naming the first one missing.
 * inflate() inflates the layout detached, attaches it on request, then binds it. rootLayout and
 * rootLayoutAlias hold the same LinearLayout.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

import com.obrovan.core.uikit.view.UiKitSvgView;
import com.obrovan.core.uikit.view.stateview.StateTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SvgTextBinding implements ViewBinding {

    public final LinearLayout rootLayout;
    public final StateTextView labelText;
    public final UiKitSvgView svgView;
    public final TextView firstText;
    public final TextView secondText;
    public final ImageView iconView;
    public final LinearLayout rootLayoutAlias;

    /**
     * No null checks are made here; bind() passes the one LinearLayout for both root and
     * rootLayoutAlias.
     */
    public SvgTextBinding(LinearLayout root, LinearLayout rootLayoutAlias, ImageView iconView, StateTextView labelText, UiKitSvgView svgView, TextView firstText, TextView secondText) {
        this.rootLayout = root;
        this.rootLayoutAlias = rootLayoutAlias;
        this.iconView = iconView;
        this.labelText = labelText;
        this.svgView = svgView;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public static SvgTextBinding bind(View rootView) {
        // The cast comes before any lookup, so a root that is not a LinearLayout throws
        // ClassCastException before any child is checked.
        LinearLayout rootLayoutAlias = (LinearLayout)rootView;
        // The iconView field is bound to the view whose id is svg_icon. id is reassigned before
        // each lookup, so the throw below names the first view that was missing.
        int id = ViewIds.svg_icon;
        ImageView iconView = (ImageView)ViewBindings.findChildViewById(rootView, id);
        if (iconView != null) {
            id = ViewIds.label_text;
            StateTextView labelText = (StateTextView)ViewBindings.findChildViewById(rootView, id);
            if (labelText != null) {
                id = ViewIds.svg_view;
                UiKitSvgView svgView = (UiKitSvgView)ViewBindings.findChildViewById(rootView, id);
                if (svgView != null) {
                    id = ViewIds.first_text;
                    TextView firstText = (TextView)ViewBindings.findChildViewById(rootView, id);
                    if (firstText != null) {
                        id = ViewIds.second_text;
                        TextView secondText = (TextView)ViewBindings.findChildViewById(rootView, id);
                        if (secondText != null) {
                            // rootLayoutAlias fills both the root and the alias argument.
                            return new SvgTextBinding(rootLayoutAlias, rootLayoutAlias, iconView, labelText, svgView, firstText, secondText);
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing id into its resource name for the message, and throws
        // Resources.NotFoundException for an unknown id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static SvgTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so whether to attach is decided only by attachToParent below.
        View root = inflater.inflate(LayoutIds.svg_text, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
