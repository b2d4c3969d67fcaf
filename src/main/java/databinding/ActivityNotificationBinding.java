/*
 * Gives typed access to the activity_notification layout's back button, refresh layout, list,
 * empty-state view and loading view. Both inflate overloads end in bind, which resolves the five
 * children in that order. Instead of using a labeled block, each lookup throws its own
 * NullPointerException as soon as a view is absent. Later lookups are then skipped, and the
 * message names the first missing id. The binding keeps no other state, and getRoot returns the
 * LinearLayout root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cynovo.jalralio.feature.message.base.view.EmptyView;
import com.melnetia.jalralio.R;
import com.obrovan.core.uikit.view.UiKitLoadingView;
import com.obrovan.core.uikit.view.UiKitRefreshLayout;

/**
 * Binds res/layout/activity_notification.xml.
 */
public final class ActivityNotificationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final UiKitRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final EmptyView emptyView;

    @NonNull
    public final UiKitLoadingView layoutLoading;

    /**
     * Private, so instances come only from bind after every view has been found.
     */
    private ActivityNotificationBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull UiKitRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView, @NonNull EmptyView emptyView, @NonNull UiKitLoadingView layoutLoading) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.layoutLoading = layoutLoading;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached, so parent only shapes the layout parameters. When attachToParent is
        // true the root is added with addView, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.activity_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNotificationBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that the failing branch can pass it to
        // getResourceName.
        int id;
        id = R.id.backButton;
        ImageView backButton = ViewBindings.findChildViewById(rootView, id);
        if (backButton == null) {
            // getResourceName renders the id as package:type/name. For instance, a layout lacking
            // backButton produces a message ending in id/backButton.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.refreshLayout;
        UiKitRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
        if (refreshLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.emptyView;
        EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
        if (emptyView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.layoutLoading;
        UiKitLoadingView layoutLoading = ViewBindings.findChildViewById(rootView, id);
        if (layoutLoading == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The cast restricts bind to trees whose root is a LinearLayout.
        return new ActivityNotificationBinding((LinearLayout) rootView, backButton, refreshLayout, recyclerView, emptyView, layoutLoading);
    }
}
