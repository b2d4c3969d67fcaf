/*
 * View binding of a gift panel tab, holding a gift grid (NoScrollRecyclerView) and an empty-state
 * text inside a FrameLayout root. The inflate overloads inflate the layout unattached, add it to
 * the parent only when asked and call bind. bind looks up the grid first and then the empty view.
 * It throws a NullPointerException naming the first id it cannot find.
 */
package app.gift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnetia.jalralio.R;
import com.obrovan.gift_panel.giftpanel.ui.view.NoScrollRecyclerView;

/**
 * Binds R.layout.common_gift_list_fragment: one tab of the gift panel, its grid and its empty view.
 */
public final class FragmentCommonGiftListBBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NoScrollRecyclerView giftList;

  @NonNull
  public final TextView emptyView;

  private FragmentCommonGiftListBBinding(@NonNull FrameLayout rootView, @NonNull NoScrollRecyclerView giftList, @NonNull TextView emptyView) {
    this.rootView = rootView;
    this.giftList = giftList;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommonGiftListBBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommonGiftListBBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_gift_list_fragment, parent, false);
    // A null parent with attachToParent true throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommonGiftListBBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the missing view, which the
    // message below turns into its resource name.
    missingId: {
      id = R.id.gift_list_grid;
      NoScrollRecyclerView giftList = ViewBindings.findChildViewById(rootView, id);
      if (giftList == null) {
        break missingId;
      }

      id = R.id.gift_list_empty;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The root must be a FrameLayout; the unchecked cast throws ClassCastException otherwise.
      return new FragmentCommonGiftListBBinding((FrameLayout) rootView, giftList, emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
