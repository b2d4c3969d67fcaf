/*
 * Holds a gold bean record row's four views, looked up by id right after inflate builds the row
 * from LayoutIds.item_gold_bean. The row is inflated unattached and added to the parent only when
 * attachToParent is true. The lookups are unchecked, so a missing id leaves its field null.
 */
package app.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

/**
 * A gold bean record row (layout item_gold_bean): the other side's avatar, the title, the time and the count.
 */
public final class ItemGoldBeanBinding implements ViewBinding {
  @NonNull
  public final View root;
  @NonNull
  public final ImageView avatarImage;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView timeText;
  @NonNull
  public final TextView countText;

  private ItemGoldBeanBinding(@NonNull View root) {
    this.root = root;
    this.avatarImage = root.findViewById(ViewIds.gold_bean_avatar);
    this.titleText = root.findViewById(ViewIds.gold_bean_title);
    this.timeText = root.findViewById(ViewIds.gold_bean_time);
    this.countText = root.findViewById(ViewIds.gold_bean_count);
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ItemGoldBeanBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout parameters from it without
    // attaching; the explicit addView below does the attaching.
    View view = inflater.inflate(LayoutIds.item_gold_bean, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return new ItemGoldBeanBinding(view);
  }
}
