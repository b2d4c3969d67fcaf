/*
 * Holds one rating-type cell's views. inflate builds the layout and hands the root to bind, which
 * looks up the icon and the title text and fails at once if either is missing. Callers then reach
 * the views through the fields, and getRoot gives the LinearLayout itself.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import live.evaluate.LayoutIds;
import live.evaluate.ViewIds;

/**
 * A rating type of the presenter rating screen's grid (EvaluateTypeAdapter): its root, icon and title.
 */
public final class EvaluateTypeBinding implements ViewBinding {
    public final LinearLayout liveEvaluateTypeRoot;

    public final ImageView icon;

    public final TextView textView;

    private EvaluateTypeBinding(LinearLayout root, ImageView icon, TextView textView) {
        this.liveEvaluateTypeRoot = root;
        this.icon = icon;
        this.textView = textView;
    }

    @Override
    public LinearLayout getRoot() {
        return liveEvaluateTypeRoot;
    }

    public static EvaluateTypeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the root still gets LayoutParams from parent, then
        // attaches it only when asked. parent must not be null when attachToParent is true.
        View root = inflater.inflate(LayoutIds.layoutThird, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EvaluateTypeBinding bind(View rootView) {
        ImageView icon = ViewBindings.findChildViewById(rootView, ViewIds.idNinth);
        TextView textView = ViewBindings.findChildViewById(rootView, ViewIds.idFifteenth);
        if (icon == null || textView == null) {
            // Both lookups run before this check, so when both views are missing the message names
            // the icon's id.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(icon == null ? ViewIds.idNinth : ViewIds.idFifteenth));
        }
        return new EvaluateTypeBinding((LinearLayout) rootView, icon, textView);
    }
}
