package app.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.family.Ids;
import app.res.primary.LayoutIds;

import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;

/**
 * View binding for the layout {@code LayoutIds.stateTextPair}.
 *
 * This class holds references to views in that layout for easy access.
 */
public final class StateTextPairBinding implements ViewBinding {
    /**
     * Here the root type is StateConstraintLayout, not ConstraintLayout. bind casts rootView to
     * it, so binding a tree whose root is another type throws ClassCastException after both text
     * lookups pass.
     */
    public final StateConstraintLayout stateRoot;

    public final TextView firstText;

    public final TextView secondText;

    public StateTextPairBinding(
            StateConstraintLayout stateRoot,
            TextView firstText,
            TextView secondText
    ) {
        this.stateRoot = stateRoot;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    public StateConstraintLayout getRoot() {
        return stateRoot;
    }

    /**
     * Inflate a new StateTextPairBinding from LayoutInflater
     *
     * @param inflater The LayoutInflater to use
     * @param parent The parent ViewGroup to attach to
     * @param attachToParent Whether to attach the inflated view to the parent
     * @return A new StateTextPairBinding instance
     */
    public static StateTextPairBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params during inflation; attachment is done by addView
        // below. A true flag with a null parent throws NullPointerException.
        View root = inflater.inflate(LayoutIds.stateTextPair, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind a StateTextPairBinding from an existing View
     *
     * @param rootView The root View to bind
     * @return A new StateTextPairBinding instance
     * @throws NullPointerException if any required view is missing
     */
    public static StateTextPairBinding bind(View rootView) {
        // Bind views by ID
        TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, Ids.firstText);
        // firstText and secondText are both TextView. The constructor takes them positionally, so
        // their order there alone decides which field gets which view.
        if (firstText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(Ids.firstText));
        }

        TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, Ids.secondText);
        if (secondText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(Ids.secondText));
        }

        // Construct and return binding object
        return new StateTextPairBinding(
                (StateConstraintLayout) rootView,
                firstText,
                secondText
        );
    }
}
