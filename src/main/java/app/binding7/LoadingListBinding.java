/*
 * Binds a list screen made of a back button, an image, a title, a loading view, a RecyclerView and
 * a placeholder view over a ConstraintLayout root. inflate builds the tree from
 * LayoutIds.loadingList and passes it to bind. bind resolves the six children in order and fails
 * with a NullPointerException naming the first one that is missing.
 */
package app.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.family.Ids;
import app.res.primary.LayoutIds;

import com.obrovan.core.uikit.view.UiKitLoadingView;
import com.obrovan.core.uikit.view.UiKitPlaceholderView;

public final class LoadingListBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageButton backButton;
    public final ImageView imageView;
    public final TextView titleView;
    public final UiKitLoadingView loadingView;
    public final RecyclerView recyclerView;
    public final UiKitPlaceholderView placeholderView;

    public LoadingListBinding(ConstraintLayout rootView, ImageButton backButton, ImageView imageView, TextView titleView, UiKitLoadingView loadingView, RecyclerView recyclerView, UiKitPlaceholderView placeholderView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.imageView = imageView;
        this.titleView = titleView;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.placeholderView = placeholderView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups are nested so each runs only after the previous child was found, and id always holds
     * the ID being looked up. After a null result, the code drops to the shared throw with that
     * ID. Example: if the back button and image resolve but Ids.titleView does not, the message
     * names the title view's resource, and the loading, list and placeholder lookups are skipped.
     * A view of the wrong class under a matching ID causes a ClassCastException instead.
     */
    public static LoadingListBinding bind(View rootView) {
        int id = Ids.backButton;
        ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
        if (backButton != null) {
            id = Ids.imageView;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = Ids.titleView;
                TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (titleView != null) {
                    id = Ids.loadingView;
                    UiKitLoadingView loadingView = (UiKitLoadingView) ViewBindings.findChildViewById(rootView, id);
                    if (loadingView != null) {
                        id = Ids.recyclerView;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                        if (recyclerView != null) {
                            id = Ids.placeholderView;
                            UiKitPlaceholderView placeholderView = (UiKitPlaceholderView) ViewBindings.findChildViewById(rootView, id);
                            if (placeholderView != null) {
                                // All six children were found. The root must be a ConstraintLayout
                                // for this cast to succeed.
                                return new LoadingListBinding((ConstraintLayout) rootView, backButton, imageView, titleView, loadingView, recyclerView, placeholderView);
                            }
                        }
                    }
                }
            }
        }
        // Single failure exit; the resource name of the first missing ID goes into the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Callers always pass parent and attachToParent explicitly. parent must be non-null when
     * attachToParent is true, because addView is then called on it.
     */
    public static LoadingListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached returns the layout root itself rather than parent, which is the
        // view bind expects. parent, if given, only supplies layout params here.
        View root = inflater.inflate(LayoutIds.loadingList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
