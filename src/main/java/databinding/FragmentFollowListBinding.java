/*
 * Inflates the follow list layout and looks up its refresh layout, list, empty image and loading
 * view in the constructor. There is only one inflate overload and no bind method. The root is kept
 * as a plain View, with no cast.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.melnetia.jalralio.R;
import com.obrovan.core.uikit.view.UiKitLoadingView;
import com.obrovan.core.uikit.view.UiKitRefreshLayout;
import com.obrovan.core.uikit.view.recycleview.UiKitExposeRecyclerView;

/**
 * Binds res/layout/fragment_follow_list.xml: one following / fans list.
 */
public final class FragmentFollowListBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final UiKitRefreshLayout refreshLayout;
    @NonNull
    public final UiKitExposeRecyclerView recyclerView;
    @NonNull
    public final ImageView emptyImage;
    @NonNull
    public final UiKitLoadingView loadingView;

    /**
     * View.findViewById matches the root itself as well as its descendants, and each result is
     * stored as returned.
     */
    private FragmentFollowListBinding(@NonNull View rootView) {
        this.rootView = rootView;
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        emptyImage = rootView.findViewById(R.id.emptyImage);
        loadingView = rootView.findViewById(R.id.loadingView);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFollowListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes the inflater return the layout's root. attachToParent true then
        // requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.fragment_follow_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentFollowListBinding(root);
    }
}
