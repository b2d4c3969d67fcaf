/*
 * Wraps a ConstraintLayout root and its single RecyclerView, found by id without the data-binding
 * runtime. Callers either inflate the list layout, which then calls bind, or call bind on a view
 * they already inflated. bind throws when the RecyclerView is absent.
 */
package app.databinding.luckygold;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ids.LuckyGoldLayoutIds;
import ids.LuckyGoldViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the list layout's views.
 */
public final class ListLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    public ListLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false lets it supply layout params for the root;
        // attaching is done afterwards by addView, so parent must be non-null when attachToParent
        // is true.
        View root = inflater.inflate(LuckyGoldLayoutIds.list_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListLayoutBinding bind(@NonNull View rootView) {
        // id keeps the last id looked up, so after a break it names the view that was missing.
        int id;
        // a missing child view breaks out so its resource name can be reported
        missingId: {
            id = LuckyGoldViewIds.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast needs rootView to be a ConstraintLayout, otherwise ClassCastException is
            // thrown.
            return new ListLayoutBinding((ConstraintLayout) rootView, recyclerView);
        }
        // getResourceName turns the numeric id into its resource name, so a missing RecyclerView
        // yields a message naming recycler_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
