/*
 * Binds the room share screen: a title bar, a loading view, the list and an empty-state text.
 * Either inflate overload ends in bind. bind finds the four children by ID in order and throws
 * NullPointerException with the resource name of the first one missing. Only after all four are
 * found is the private constructor reached, so every field is non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnetia.jalralio.R;
import com.obrovan.core.uikit.view.UiKitLoadingView;
import com.obrovan.core.uikit.view.UiKitTitleBar;

/**
 * Binds res/layout/activity_live_room_share.xml (the room share screen).
 */
public final class ShareActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as the UI kit's title bar class rather than a platform widget, so the layout must use
     * that class, or a subclass, under layout_title.
     */
    @NonNull
    public final UiKitTitleBar layoutTitle;

    @NonNull
    public final UiKitLoadingView loading;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final TextView emptyView;

    private ShareActivityBinding(@NonNull LinearLayout rootView, @NonNull UiKitTitleBar layoutTitle, @NonNull UiKitLoadingView loading, @NonNull RecyclerView recycler, @NonNull TextView emptyView) {
        this.rootView = rootView;
        this.layoutTitle = layoutTitle;
        this.loading = loading;
        this.recycler = recycler;
        this.emptyView = emptyView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShareActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached form: no parent and no attachment, leaving the root for the caller to set as
        // content or add elsewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShareActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the result is the screen's own root. Adding it to parent is a
        // separate step and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_live_room_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShareActivityBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.layout_title;
        // findChildViewById is generic, so this assignment casts to UiKitTitleBar. A view of
        // another class under this ID throws ClassCastException here, before the null check runs.
        UiKitTitleBar layoutTitle = ViewBindings.findChildViewById(rootView, id);
        if (layoutTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.loading;
        UiKitLoadingView loading = ViewBindings.findChildViewById(rootView, id);
        if (loading == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.recycler;
        RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
        if (recycler == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The empty text is looked up last, so a layout lacking only it fails after the three
        // earlier lookups have run, and the message names empty_view.
        id = R.id.empty_view;
        TextView emptyView = ViewBindings.findChildViewById(rootView, id);
        if (emptyView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // All four views were found. The cast requires the root to be a LinearLayout.
        return new ShareActivityBinding((LinearLayout) rootView, layoutTitle, loading, recycler, emptyView);
    }
}
