/*
 * Finds the eight required children of a refresh-recycler layout plus its ConstraintLayout root,
 * and keeps them in final fields for typed access. inflate() inflates the layout detached, adds it
 * to the parent on request, and calls bind(). bind() checks each child in turn and stops at the
 * first one missing. The root is cast only after every child is found, so a root of the wrong type
 * shows up as ClassCastException only when all children exist.
 */
package ui.binding2;

import com.melnetia.jalralio.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

import com.obrovan.core.uikit.view.UiKitLoadingView;
import com.obrovan.core.uikit.view.UiKitRefreshLayout;
import com.obrovan.core.uikit.view.recycleview.UiKitPreLoadRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RefreshRecyclerBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;
    public final FrameLayout emptyFrame;
    public final TextView countText;
    public final Group headerGroup;
    public final ImageView avatarImage;
    public final UiKitRefreshLayout refreshLayout;
    public final UiKitPreLoadRecyclerView recyclerView;
    public final TextView statusText;
    public final UiKitLoadingView loadingView;

    /**
     * Stores the arguments with no null checks; only bind() guarantees that every field is
     * non-null.
     */
    public RefreshRecyclerBinding(ConstraintLayout rootView, FrameLayout emptyFrame, TextView countText, Group headerGroup, ImageView avatarImage, UiKitRefreshLayout refreshLayout, UiKitPreLoadRecyclerView recyclerView, TextView statusText, UiKitLoadingView loadingView) {
        this.rootLayout = rootView;
        this.emptyFrame = emptyFrame;
        this.countText = countText;
        this.headerGroup = headerGroup;
        this.avatarImage = avatarImage;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.statusText = statusText;
        this.loadingView = loadingView;
    }

    public static RefreshRecyclerBinding bind(View rootView) {
        // id always holds the id of the current lookup. If, say, refresh_layout is missing, the
        // chain stops with id set to R.id.refresh_layout, and the message names that view even
        // though four earlier views were found.
        int id = R.id.empty_frame;
        // findChildViewById searches the children of rootView, not rootView itself.
        FrameLayout emptyFrame = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
        if (emptyFrame != null) {
            id = R.id.count_text;
            TextView countText = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (countText != null) {
                // The headerGroup field is bound to the view whose id is list_header_group.
                id = R.id.list_header_group;
                Group headerGroup = (Group)ViewBindings.findChildViewById(rootView, id);
                if (headerGroup != null) {
                    id = R.id.avatar_image;
                    ImageView avatarImage = (ImageView)ViewBindings.findChildViewById(rootView, id);
                    if (avatarImage != null) {
                        id = R.id.refresh_layout;
                        UiKitRefreshLayout refreshLayout = (UiKitRefreshLayout)ViewBindings.findChildViewById(rootView, id);
                        if (refreshLayout != null) {
                            id = R.id.recycler_view;
                            UiKitPreLoadRecyclerView recyclerView = (UiKitPreLoadRecyclerView)ViewBindings.findChildViewById(rootView, id);
                            if (recyclerView != null) {
                                id = R.id.status_text;
                                TextView statusText = (TextView)ViewBindings.findChildViewById(rootView, id);
                                if (statusText != null) {
                                    id = R.id.loading_view;
                                    UiKitLoadingView loadingView = (UiKitLoadingView)ViewBindings.findChildViewById(rootView, id);
                                    if (loadingView != null) {
                                        // rootView is cast here, only after all eight lookups
                                        // succeed.
                                        return new RefreshRecyclerBinding((ConstraintLayout)rootView, emptyFrame, countText, headerGroup, avatarImage, refreshLayout, recyclerView, statusText, loadingView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the "package:type/entry" name for the message, and throws
        // Resources.NotFoundException for an unknown id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static RefreshRecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent lets it supply LayoutParams for the root, while attachToRoot false leaves
        // attaching to the step below.
        View root = inflater.inflate(R.layout.refresh_recycler, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        // bind() runs on the new root whether or not it was attached.
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
