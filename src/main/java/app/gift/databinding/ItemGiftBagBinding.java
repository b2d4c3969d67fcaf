/*
 * Gives typed references to one gift bag entry: an icon, plus text views for name, price, count
 * and remaining time, all inside a LinearLayout root. inflate creates the layout detached unless
 * asked otherwise and passes the root to bind. bind resolves the five children by ID in a fixed
 * order. The binding only keeps the references and sets no text or images itself.
 */
package app.gift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnetia.jalralio.R;

/**
 * Binds R.layout.item_gift_bag: a gift in the bag with its price, count and remaining time.
 */
public final class ItemGiftBagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvRemainTime;

  private ItemGiftBagBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon, @NonNull TextView tvName, @NonNull TextView tvPrice, @NonNull TextView tvCount, @NonNull TextView tvRemainTime) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvCount = tvCount;
    this.tvRemainTime = tvRemainTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftBagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftBagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed for layout params only. The view is attached by the explicit addView
    // below, and only when requested.
    View root = inflater.inflate(R.layout.item_gift_bag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftBagBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups share one failure exit, and id always holds the ID being looked up. If
    // gift_bag_item_count is absent, for example, the message names it and the remaining-time
    // lookup never runs.
    missingId: {
      id = R.id.gift_bag_item_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.gift_bag_item_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.gift_bag_item_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.gift_bag_item_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.gift_bag_item_remain;
      TextView tvRemainTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainTime == null) {
        break missingId;
      }

      // Constructed only after all five lookups succeed, so no field of a returned binding is
      // null.
      return new ItemGiftBagBinding((LinearLayout) rootView, ivIcon, tvName, tvPrice, tvCount, tvRemainTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
