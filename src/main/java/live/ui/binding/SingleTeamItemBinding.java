/*
 * Binds a list item layout whose ConstraintLayout root contains a LinearLayout container, three
 * StateTextView labels and a divider view. inflate produces the root view and passes it to bind,
 * which locates the five children and throws if any is absent. The constructor just stores the
 * references, and getRoot returns the root.
 */
package live.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrovan.core.uikit.view.stateview.StateTextView;

import app.res.primary.LayoutIds;
import feature.live.config.ResourceIds;

public final class SingleTeamItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout itemContainer;

    @NonNull
    public final StateTextView levelText;

    @NonNull
    public final StateTextView nameText;

    @NonNull
    public final StateTextView valueText;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final View divider;

    public SingleTeamItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout itemContainer, @NonNull StateTextView nameText,
            @NonNull StateTextView levelText, @NonNull StateTextView valueText, @NonNull View divider) {
        this.rootLayout = rootView;
        this.itemContainer = itemContainer;
        this.nameText = nameText;
        this.levelText = levelText;
        this.valueText = valueText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SingleTeamItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent and no attachment, so the inflated root gets no layout
        // parameters from a parent until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SingleTeamItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView below rather than the inflater, so parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(LayoutIds.singleTeamItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SingleTeamItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order and stop at the first miss. For example, if itemContainer
        // is found but nameText is not, the break leaves id set to ResourceIds.nameText and the
        // message names that resource; levelText, valueText and divider are not searched in that
        // case.
        missingId: {
            id = ResourceIds.itemContainer;
            LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
            if (itemContainer == null) {
                break missingId;
            }

            id = ResourceIds.nameText;
            StateTextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = ResourceIds.levelText;
            StateTextView levelText = ViewBindings.findChildViewById(rootView, id);
            if (levelText == null) {
                break missingId;
            }

            id = ResourceIds.valueText;
            StateTextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = ResourceIds.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // Because the root is cast here, a root of any other type fails with
            // ClassCastException even after all five children were found.
            return new SingleTeamItemBinding((ConstraintLayout) rootView, itemContainer, nameText,
                levelText, valueText, divider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
