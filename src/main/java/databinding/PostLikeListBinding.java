/*
 * Wraps the like-list layout: a close button, a refresh layout around a RecyclerView, an
 * empty-state text and a loading view, all under a LinearLayout root. inflate is the only way to
 * get a binding. It looks up the five children with findViewById and passes them straight to the
 * constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melnetia.jalralio.R;
import com.obrovan.core.uikit.view.UiKitLoadingView;
import com.obrovan.core.uikit.view.UiKitRefreshLayout;

/** Binds res/layout/moment_post_like_list.xml, the list of who liked a moment. */
public final class PostLikeListBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button closeButton;
    public final UiKitRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final TextView emptyView;
    public final UiKitLoadingView loadingView;

    private PostLikeListBinding(LinearLayout rootView, Button closeButton, UiKitRefreshLayout refreshLayout,
                                RecyclerView recyclerView, TextView emptyView, UiKitLoadingView loadingView) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.loadingView = loadingView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PostLikeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the root can be added explicitly below. That happens only
        // when attachToParent is true, which also requires a non-null parent.
        View root = inflater.inflate(R.layout.moment_post_like_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Each findViewById result is inferred to the constructor's parameter type. No lookup is
        // checked, so a view absent from the layout becomes a null field rather than an exception.
        // A view of the wrong type throws ClassCastException.
        return new PostLikeListBinding((LinearLayout) root, root.findViewById(R.id.closeButton),
                root.findViewById(R.id.refreshLayout), root.findViewById(R.id.recyclerView),
                root.findViewById(R.id.emptyView), root.findViewById(R.id.loadingView));
    }
}
