/*
 * Wraps the activity_notice layout with fields for the back button, refresh layout, list, loading
 * view and placeholder, built only through inflate.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.melnetia.jalralio.R;
import com.obrovan.core.uikit.view.UiKitLoadingView;
import com.obrovan.core.uikit.view.UiKitPlaceholderView;
import com.obrovan.core.uikit.view.UiKitRefreshLayout;

/**
 * Binds res/layout/activity_notice.xml: the activity notices screen.
 */
public final class ActivityNoticeBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final View backBtn;
    @NonNull
    public final UiKitRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final UiKitLoadingView noticeLoadingView;
    @NonNull
    public final UiKitPlaceholderView placeholderView;

    /**
     * Each view is fetched with findViewById on the root. Two field names differ from their ids:
     * backBtn reads backButton and noticeLoadingView reads loadingView.
     */
    private ActivityNoticeBinding(@NonNull View rootView) {
        this.rootView = rootView;
        backBtn = rootView.findViewById(R.id.backButton);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        noticeLoadingView = rootView.findViewById(R.id.loadingView);
        placeholderView = rootView.findViewById(R.id.placeholderView);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        // The null parent means the root is never attached here and receives no layout parameters
        // from a container, so the caller must place it in a hierarchy.
        return new ActivityNoticeBinding(inflater.inflate(R.layout.activity_notice, null, false));
    }
}
