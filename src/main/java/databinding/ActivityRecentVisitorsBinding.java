/*
 * Inflates the recent visitors layout with no parent. The constructor then resolves the back
 * button, refresh layout, recycler view, empty view and loading view once, so the screen can reach
 * them as fields. Instances are only created through the parentless inflate, because there is no
 * bind overload.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.cynovo.jalralio.feature.message.base.view.EmptyView;
import com.melnetia.jalralio.R;
import com.obrovan.core.uikit.view.UiKitLoadingView;
import com.obrovan.core.uikit.view.UiKitRefreshLayout;
import com.obrovan.core.uikit.view.recycleview.UiKitExposeRecyclerView;

/**
 * Binds res/layout/activity_recent_visitors.xml: the recent visitors screen.
 */
public final class ActivityRecentVisitorsBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final UiKitRefreshLayout refreshLayout;
    @NonNull
    public final UiKitExposeRecyclerView recyclerView;
    @NonNull
    public final EmptyView emptyView;
    @NonNull
    public final UiKitLoadingView loading;

    /**
     * Each lookup is a findViewById over the root and its descendants. The result is stored as
     * returned, with no check, so a layout lacking one of these ids leaves that field null.
     */
    private ActivityRecentVisitorsBinding(@NonNull View rootView) {
        this.rootView = rootView;
        backButton = rootView.findViewById(R.id.backButton);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        emptyView = rootView.findViewById(R.id.emptyView);
        // The loading field is read from R.id.loadingView, not from an id named loading.
        loading = rootView.findViewById(R.id.loadingView);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRecentVisitorsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root is created detached, and its layout_ attributes are not
        // applied until a caller adds it somewhere.
        return new ActivityRecentVisitorsBinding(inflater.inflate(R.layout.activity_recent_visitors, null, false));
    }
}
