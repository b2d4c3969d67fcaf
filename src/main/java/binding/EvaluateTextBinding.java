/*
 * Inflates a ConstraintLayout layout, or wraps one already inflated, and holds its root and one
 * text view. The layout and view ids come from LayoutIds and ViewIds, and the root is a public
 * field that getRoot also returns.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import live.evaluate.LayoutIds;
import live.evaluate.ViewIds;

/**
 * A text option row of the presenter rating screen (TextOptionAdapter): its root and text.
 */
public final class EvaluateTextBinding implements ViewBinding {
    public final ConstraintLayout liveEvaluateConstraintRoot;

    public final TextView textView;

    private EvaluateTextBinding(ConstraintLayout root, TextView textView) {
        this.liveEvaluateConstraintRoot = root;
        this.textView = textView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return liveEvaluateConstraintRoot;
    }

    public static EvaluateTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A true attachToParent needs a non-null parent, since attaching happens here after the
        // inflater returns the unattached root.
        View root = inflater.inflate(LayoutIds.layoutSecond, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EvaluateTextBinding bind(View rootView) {
        // The error message resolves the same id constant, so it names the missing view.
        TextView textView = ViewBindings.findChildViewById(rootView, ViewIds.idFifteenth);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.idFifteenth));
        }
        return new EvaluateTextBinding((ConstraintLayout) rootView, textView);
    }
}
