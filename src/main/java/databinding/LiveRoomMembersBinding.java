/*
 * Inflates the live_room_members layout and gathers five of its views by id: closeButton,
 * refreshLayout, membersList, emptyView and loadingView, beside the LinearLayout root. Unlike the
 * other bindings here, it has a single inflate overload and no bind method, so a view inflated
 * elsewhere cannot be wrapped by it.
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
import com.melnetia.jalralio.R;
import com.obrovan.core.uikit.view.UiKitLoadingView;
import com.obrovan.core.uikit.view.UiKitRefreshLayout;

/**
 * View binding of res/layout/live_room_members.xml: the room's online list sheet.
 */
public final class LiveRoomMembersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final UiKitRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView membersList;

  @NonNull
  public final View emptyView;

  @NonNull
  public final UiKitLoadingView loadingView;

  private LiveRoomMembersBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull UiKitRefreshLayout refreshLayout, @NonNull RecyclerView membersList, @NonNull View emptyView, @NonNull UiKitLoadingView loadingView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.refreshLayout = refreshLayout;
    this.membersList = membersList;
    this.emptyView = emptyView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomMembersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only provides LayoutParams; a true attachToParent needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.live_room_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each view comes from the root's own findViewById, which also tests the root itself, using
    // camel-case ids; the arguments must follow the constructor's parameter order.
    return new LiveRoomMembersBinding((LinearLayout) root, root.findViewById(R.id.closeButton),
        root.findViewById(R.id.refreshLayout), root.findViewById(R.id.membersList),
        root.findViewById(R.id.emptyView), root.findViewById(R.id.loadingView));
  }
}
