/*
 * Holds the four views of a transfer order page, found once by id when the page is inflated.
 * inflate always inflates without attaching, so the parent only supplies layout parameters. It
 * then adds the root itself when asked, and getRoot returns that same root.
 */
package app.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrovan.core.uikit.view.UiKitLoadingView;
import com.obrovan.core.uikit.view.UiKitRefreshLayout;

import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

/**
 * A coin seller order page (layout transfer_page): the refreshable order list, its empty text and the loading view.
 */
public final class FrameBinding implements ViewBinding {
  @NonNull
  public final View root;
  @NonNull
  public final UiKitRefreshLayout refreshLayout;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final View emptyView;
  @NonNull
  public final UiKitLoadingView layoutLoading;

  private FrameBinding(@NonNull View root) {
    this.root = root;
    // findViewById searches root and all its descendants; an id absent from the layout leaves the
    // field null, and no check runs here.
    this.refreshLayout = root.findViewById(ViewIds.transfer_refresh_layout);
    this.recyclerView = root.findViewById(ViewIds.transfer_recycler_view);
    this.emptyView = root.findViewById(ViewIds.transfer_empty_view);
    this.layoutLoading = root.findViewById(ViewIds.transfer_loading);
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static FrameBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.transfer_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new FrameBinding(root);
  }
}
