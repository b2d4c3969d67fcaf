/*
 * Binds a layout holding a RecyclerView, a back button, a loading view, a placeholder view and a
 * text view inside a ConstraintLayout root. inflate builds it from LayoutIds.recyclerPlaceholder,
 * and a one-argument form uses no parent. bind resolves the five children in a fixed order and
 * raises a NullPointerException for the first one that is absent.
 */
package app.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.family.Ids;
import app.res.primary.LayoutIds;

import com.obrovan.core.uikit.view.UiKitLoadingView;
import com.obrovan.core.uikit.view.UiKitPlaceholderView;

public final class RecyclerPlaceholderBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Found under Ids.listRecyclerView.
     */
    public final RecyclerView recyclerView;
    /**
     * Resolved from Ids.backButton.
     */
    public final ImageButton button;
    public final UiKitLoadingView loadingView;
    public final UiKitPlaceholderView placeholderView;
    /**
     * Resolved from Ids.hintView.
     */
    public final TextView textView;

    public RecyclerPlaceholderBinding(ConstraintLayout rootView, RecyclerView recyclerView, ImageButton button, UiKitLoadingView loadingView, UiKitPlaceholderView placeholderView, TextView textView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.button = button;
        this.loadingView = loadingView;
        this.placeholderView = placeholderView;
        this.textView = textView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Each lookup is guarded by the previous one's success, and id is set before every lookup. On
     * failure, id therefore names the first missing child. Example: with the RecyclerView present
     * but no view under Ids.backButton, the exception names the backButton resource, and the
     * remaining three lookups never run. A matching ID on a view of the wrong class fails the cast
     * instead.
     */
    public static RecyclerPlaceholderBinding bind(View rootView) {
        int id = Ids.listRecyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
            id = Ids.backButton;
            ImageButton button = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (button != null) {
                id = Ids.loadingView;
                UiKitLoadingView loadingView = (UiKitLoadingView) ViewBindings.findChildViewById(rootView, id);
                if (loadingView != null) {
                    id = Ids.placeholderView;
                    UiKitPlaceholderView placeholderView = (UiKitPlaceholderView) ViewBindings.findChildViewById(rootView, id);
                    if (placeholderView != null) {
                        id = Ids.hintView;
                        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (textView != null) {
                            // Only reached once all five children exist. The root cast requires a
                            // ConstraintLayout root.
                            return new RecyclerPlaceholderBinding((ConstraintLayout) rootView, recyclerView, button, loadingView, placeholderView, textView);
                        }
                    }
                }
            }
        }
        // Shared failure exit; getResourceName supplies a readable name for the missing ID.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static RecyclerPlaceholderBinding inflate(LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so addView is never called.
        return inflate(inflater, null, false);
    }

    public static RecyclerPlaceholderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the layout root, which bind then
        // casts. Attaching is done afterwards through addView, which needs a non-null parent.
        View root = inflater.inflate(LayoutIds.recyclerPlaceholder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
