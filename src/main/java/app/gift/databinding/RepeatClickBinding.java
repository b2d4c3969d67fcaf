/*
 * Declares the data-binding base type for the repeat-click layout: 14 final view fields, each
 * assigned once by the constructor and exposed for direct access. Unlike GiftPanelBinding, it has
 * no inflate factory of its own. Its fields are filled by RepeatClickBindingImpl, which passes the
 * views it finds in the inflated tree to this constructor.
 */
package app.gift.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.obrovan.core.uikit.view.stateview.StateTextView;
import com.obrovan.gift_panel.giftpanel.ui.view.RepeatClickView;

public abstract class RepeatClickBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final ImageView moreImage;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final RelativeLayout bodyLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final RepeatClickView repeatClickView;

  @NonNull
  public final StateTextView stateText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView giftImage;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView priceText;

  /**
   * The view parameters must stay in the same order as the casts in RepeatClickBindingImpl.
   * Same-typed neighbours such as backImage, closeImage, shareImage and moreImage would still
   * compile if swapped, but each field would then hold the wrong view.
   */
  public RepeatClickBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ImageView backImage, ImageView closeImage, ImageView shareImage,
      ImageView moreImage, LinearLayout actionLayout, RelativeLayout bodyLayout,
      LinearLayout footerLayout, RepeatClickView repeatClickView, StateTextView stateText,
      TextView countText, ImageView giftImage, LinearLayout bottomLayout, TextView priceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.backImage = backImage;
    this.closeImage = closeImage;
    this.shareImage = shareImage;
    this.moreImage = moreImage;
    this.actionLayout = actionLayout;
    this.bodyLayout = bodyLayout;
    this.footerLayout = footerLayout;
    this.repeatClickView = repeatClickView;
    this.stateText = stateText;
    this.countText = countText;
    this.giftImage = giftImage;
    this.bottomLayout = bottomLayout;
    this.priceText = priceText;
  }
}
