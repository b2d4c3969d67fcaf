/*
 * Binds a ConstraintLayout root holding a RecyclerView and a UiKitPlaceholderView. inflate builds
 * the layout and passes it to bind. bind checks the recycler first and then the placeholder,
 * throwing on the first one missing.
 */
package app.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.family.Ids;
import app.res.primary.LayoutIds;

import com.obrovan.core.uikit.view.UiKitPlaceholderView;

/**
 * Binds LayoutIds.recyclerPlaceholder2. It uses the same Ids.recyclerView as RecyclerLayoutBinding,
 * so the two layouts share that ID.
 */
public final class RecyclerPlaceholderBinding2 implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView recyclerView;
    public final UiKitPlaceholderView placeHolderView;

    public RecyclerPlaceholderBinding2(ConstraintLayout rootView, RecyclerView recyclerView, UiKitPlaceholderView placeHolderView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.placeHolderView = placeHolderView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With both children absent, the exception names the recycler ID, because that check runs
     * first.
     */
    public static RecyclerPlaceholderBinding2 bind(View view) {
        int id = Ids.recyclerView;
        RecyclerView recycler = ViewBindings.findChildViewById(view, id);
        if (recycler == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // Ids.placeHolderView is also the ID HomeBannerBinding reads for its placeholder, so both
        // layouts declare a view under it.
        id = Ids.placeHolderView;
        UiKitPlaceholderView placeHolder = ViewBindings.findChildViewById(view, id);
        if (placeHolder == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // The root cast throws ClassCastException if view is not a ConstraintLayout.
        return new RecyclerPlaceholderBinding2((ConstraintLayout) view, recycler, placeHolder);
    }

    public static RecyclerPlaceholderBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the layout root, not parent, is returned. addView attaches
        // it afterwards when attachToParent is true.
        View view = inflater.inflate(LayoutIds.recyclerPlaceholder2, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
