/*
 * Binds a page layout with a LinearLayout root holding a ScrollView, a Flow helper, a title text,
 * a title bar and a loading view. inflate builds the tree and passes its root to bind. bind
 * resolves those five children in order and throws with the first missing id. The final fields
 * then refer only to that one tree.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.primary.LayoutIds;
import com.melnetia.jalralio.R;
import app.res.primary.ResourceIds;

import com.obrovan.core.uikit.view.UiKitLoadingView;
import com.obrovan.core.uikit.view.UiKitTitleBar;

public final class ScrollPageBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ScrollView scrollView;

    public final Flow flow;

    public final TextView titleText;

    public final UiKitTitleBar titleBar;

    public final UiKitLoadingView loadingView;

    public ScrollPageBinding(LinearLayout rootView, ScrollView scrollView, Flow flow,
            TextView titleText, UiKitTitleBar titleBar, UiKitLoadingView loadingView) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.flow = flow;
        this.titleText = titleText;
        this.titleBar = titleBar;
        this.loadingView = loadingView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflating with no parent and no attach; the root gets no container
     * LayoutParams.
     */
    public static ScrollPageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ScrollPageBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passes false to the inflater so the inflated root, not parent, is returned. It is
        // attached by hand below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.scroll_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ScrollPageBinding bind(View rootView) {
        // Reuses the scroll and tag-flow ids that the profile layout also binds, so this layout
        // must declare views under those same ids. If both the ScrollView and the Flow are absent,
        // only scrollId is reported, because it is checked first.
        int id = ResourceIds.scrollId;
        ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
        if (scrollView != null) {
            id = ResourceIds.tagFlowId;
            Flow flow = ViewBindings.findChildViewById(rootView, id);
            if (flow != null) {
                id = ResourceIds.titleTextId;
                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = ResourceIds.titleBarId;
                    UiKitTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
                    if (titleBar != null) {
                        id = ResourceIds.loadingViewId;
                        UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
                        if (loadingView != null) {
                            // Reached only when all five lookups succeeded. The cast requires a
                            // LinearLayout root.
                            return new ScrollPageBinding((LinearLayout) rootView, scrollView, flow, titleText, titleBar, loadingView);
                        }
                    }
                }
            }
        }
        // getResourceName turns the id of the failed lookup into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
