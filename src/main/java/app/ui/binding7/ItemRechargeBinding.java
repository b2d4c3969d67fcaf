/*
 * Wraps a recharge package cell from R.layout.item_recharge, whose root is a ConstraintLayout. It
 * exposes six children: a content area, an icon, three text views and a badge. inflate creates the
 * views and delegates to bind. bind resolves the ids rechargeContent, rechargeIcon,
 * rechargeCoinCount, rechargePrice, rechargeBonus and rechargeBadge in that order. If any is
 * missing, bind throws with that id's resource name.
 */
package app.ui.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.R;

/**
 * Binds R.layout.item_recharge: one coin package (icon, coin count, price, bonus, hot badge).
 */
public final class ItemRechargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so the layout may use any view class for rechargeContent.
   */
  @NonNull
  public final View contentLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView coinCountText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView bonusText;

  /**
   * Also a plain View; whatever class rechargeBadge has in the layout is accepted.
   */
  @NonNull
  public final View badgeView;

  private ItemRechargeBinding(@NonNull ConstraintLayout rootView, @NonNull View contentLayout, @NonNull ImageView iconImage, @NonNull TextView coinCountText, @NonNull TextView priceText, @NonNull TextView bonusText, @NonNull View badgeView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.iconImage = iconImage;
    this.coinCountText = coinCountText;
    this.priceText = priceText;
    this.bonusText = bonusText;
    this.badgeView = badgeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached cell with no parent layout params.
   */
  @NonNull
  public static ItemRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly; the root is added to parent afterwards only when asked,
   * which needs a non-null parent.
   */
  @NonNull
  public static ItemRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRechargeBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks here with id left on the failing view. Example: if the fifth lookup
    // fails, id is R.id.rechargeBonus and the later badge lookup never runs.
    missingId: {
      id = R.id.rechargeContent;
      View contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.rechargeIcon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.rechargeCoinCount;
      TextView coinCountText = ViewBindings.findChildViewById(rootView, id);
      if (coinCountText == null) {
        break missingId;
      }

      id = R.id.rechargePrice;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.rechargeBonus;
      TextView bonusText = ViewBindings.findChildViewById(rootView, id);
      if (bonusText == null) {
        break missingId;
      }

      id = R.id.rechargeBadge;
      View badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root must be a ConstraintLayout for the
      // cast.
      return new ItemRechargeBinding((ConstraintLayout) rootView, contentLayout, iconImage, coinCountText, priceText, bonusText, badgeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
