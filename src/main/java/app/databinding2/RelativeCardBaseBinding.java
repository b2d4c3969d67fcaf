/*
 * Holds typed references to a card, its relative layout and three image views; there is no inflate
 * method, so a concrete binding such as RelativeCardBinding must supply the views.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class RelativeCardBaseBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageViewOne;

  @NonNull
  public final ImageView imageViewThree;

  @NonNull
  public final ImageView imageViewTwo;

  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * Order is cardView, imageViewOne, imageViewTwo, relativeLayout, imageViewThree; the three
   * ImageViews can be swapped without a compile error.
   */
  public RelativeCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ImageView imageViewOne, ImageView imageViewTwo,
      RelativeLayout relativeLayout, ImageView imageViewThree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.imageViewOne = imageViewOne;
    this.imageViewTwo = imageViewTwo;
    this.relativeLayout = relativeLayout;
    this.imageViewThree = imageViewThree;
  }
}
