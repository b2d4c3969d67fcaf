/*
 * Binds one tab of the gift panel's tab strip: a RelativeLayout root and the TextView showing its
 * title. Only the three-argument inflate exists, so callers always name a parent and whether to
 * attach. The other entry point is bind on an existing view.
 */
package app.gift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnetia.jalralio.R;

/**
 * Binds R.layout.gift_tab_item: one tab of the gift panel's tab strip, its title in gift_tab_title.
 */
public final class GiftTabItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tabTitle;

  private GiftTabItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView tabTitle) {
    this.rootView = rootView;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftTabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.gift_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftTabItemBinding bind(@NonNull View rootView) {
    // With a single child, bind checks inline instead of using a labeled block. A missing
    // gift_tab_title throws NullPointerException naming that resource, and a root that is not a
    // RelativeLayout fails at the cast below.
    int id = R.id.gift_tab_title;
    TextView tabTitle = ViewBindings.findChildViewById(rootView, id);
    if (tabTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new GiftTabItemBinding((RelativeLayout) rootView, tabTitle);
  }
}
