/*
 * Typed view holder for the gift bag list layout: a FrameLayout root wrapping a FrameLayout list
 * area, a RecyclerView and a TextView with ID gift_bag_empty. An instance is created by inflate
 * and then bind, which finds the three children in declared order. The resulting object keeps
 * fixed references and never looks the views up again.
 */
package app.gift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnetia.jalralio.R;

/**
 * Binds R.layout.gift_bag_list_fragment: the gift bag grid and its empty text.
 */
public final class GiftBagListFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout listLayout;

  @NonNull
  public final RecyclerView rvGiftBag;

  @NonNull
  public final TextView emptyGroup;

  private GiftBagListFragmentBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout listLayout, @NonNull RecyclerView rvGiftBag, @NonNull TextView emptyGroup) {
    this.rootView = rootView;
    this.listLayout = listLayout;
    this.rvGiftBag = rvGiftBag;
    this.emptyGroup = emptyGroup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftBagListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftBagListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.gift_bag_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftBagListFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run list layout, then grid, then empty text, and id is updated before each one. A
    // break therefore leaves id at the first missing child. For example, a layout without
    // gift_bag_grid reports that name even if gift_bag_empty is also absent.
    missingId: {
      id = R.id.gift_bag_list_layout;
      FrameLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.gift_bag_grid;
      RecyclerView rvGiftBag = ViewBindings.findChildViewById(rootView, id);
      if (rvGiftBag == null) {
        break missingId;
      }

      id = R.id.gift_bag_empty;
      TextView emptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyGroup == null) {
        break missingId;
      }

      return new GiftBagListFragmentBinding((FrameLayout) rootView, listLayout, rvGiftBag, emptyGroup);
    }
    // getResourceName turns the numeric ID back into its package:type/entry name for the message.
    // It throws Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
