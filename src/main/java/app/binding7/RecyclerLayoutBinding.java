/*
 * Pairs a ConstraintLayout root with its RecyclerView child. inflate creates the layout and
 * delegates to bind, which performs the single required lookup.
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

public final class RecyclerLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView smallMsgRecyclerView;

    public RecyclerLayoutBinding(ConstraintLayout rootView, RecyclerView smallMsgRecyclerView) {
        this.rootView = rootView;
        this.smallMsgRecyclerView = smallMsgRecyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RecyclerLayoutBinding bind(View view) {
        // The smallMsgRecyclerView field is filled from Ids.recyclerView, not from an ID with its
        // own name.
        int id = Ids.recyclerView;
        RecyclerView recycler = ViewBindings.findChildViewById(view, id);
        if (recycler == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // The cast requires the given view itself to be a ConstraintLayout; a different root type
        // throws ClassCastException.
        return new RecyclerLayoutBinding((ConstraintLayout) view, recycler);
    }

    public static RecyclerLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns this layout's own root for bind. addView attaches it only
        // when asked and then needs a non-null parent.
        View view = inflater.inflate(LayoutIds.recyclerLayout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
