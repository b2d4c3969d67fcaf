/*
 * Data binding class for a gift grid cell with no bound variables or expressions; it only exposes
 * ten views found through ViewDataBinding.mapBindings. The public constructor maps the root's view
 * tree into an array of eleven slots. The private constructor then casts each slot into its field.
 * Because executeBindings is empty, rebinding leaves the views untouched.
 */
package app.gift.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.obrovan.gift_panel.giftpanel.ui.view.RepeatClickView;
import app.design.WidgetIds;

/**
 * Binds the gift grid's cell (layout gift_item_view_b_layout, inflated by gift.panel.adapter.GiftAdapter through
 * DataBindingUtil): the gift's icon, tag, name and price, the free gift's countdown and the repeat-send view.
 */
public class ItemGiftBinding extends ViewDataBinding {
  /**
   * Maps each WidgetIds view ID to its slot in the bindings array. These numbers must match the
   * indexes read in the private constructor.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(WidgetIds.itemGiftContent, 1);
    sViewsWithIds.put(WidgetIds.itemGiftIcon, 2);
    sViewsWithIds.put(WidgetIds.itemGiftTagIcon, 3);
    sViewsWithIds.put(WidgetIds.itemGiftName, 4);
    sViewsWithIds.put(WidgetIds.itemGiftPriceLayout, 5);
    sViewsWithIds.put(WidgetIds.itemGiftPriceIcon, 6);
    sViewsWithIds.put(WidgetIds.itemGiftPrice, 7);
    sViewsWithIds.put(WidgetIds.itemGiftCountdownLayout, 8);
    sViewsWithIds.put(WidgetIds.itemGiftCountdown, 9);
    sViewsWithIds.put(WidgetIds.itemGiftRepeatClick, 10);
  }

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final ImageView ivGiftIcon;

  @NonNull
  public final ImageView ivTagIcon;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final LinearLayout layoutPrice;

  @NonNull
  public final ImageView ivPriceIcon;

  @NonNull
  public final TextView tvGiftPrice;

  @NonNull
  public final LinearLayout layoutCountdown;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final RepeatClickView repeatClickView;

  public ItemGiftBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 is the array size: the root at index 0 plus the ten views mapped to slots 1 to 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  private ItemGiftBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 is the count of observed local fields, which agrees with onFieldChange always returning
    // false.
    super(bindingComponent, root, 0);
    this.layoutContent = (RelativeLayout) bindings[1];
    this.ivGiftIcon = (ImageView) bindings[2];
    this.ivTagIcon = (ImageView) bindings[3];
    this.tvGiftName = (TextView) bindings[4];
    this.layoutPrice = (LinearLayout) bindings[5];
    this.ivPriceIcon = (ImageView) bindings[6];
    this.tvGiftPrice = (TextView) bindings[7];
    this.layoutCountdown = (LinearLayout) bindings[8];
    this.tvCountdown = (TextView) bindings[9];
    this.repeatClickView = (RepeatClickView) bindings[10];
    ((View) bindings[0]).setTag(null);
    // Stores this binding on the root view so DataBindingUtil.getBinding can return it for that
    // view. The tag cleared just above is the root's layout tag, which is read only during
    // mapping.
    setRootTag(root);
    // Schedules a first binding pass through requestRebind; with no expressions it changes nothing
    // in the views.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Always false, since there are no variables or expressions that could become dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
