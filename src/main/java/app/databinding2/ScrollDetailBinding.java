/*
 * Gives typed access to the ten id-bearing views of the scroll_detail layout: four ImageViews, two
 * TextViews, a NestedScrollView, a LinearLayout, a ConstraintLayout and a RecyclerView. Inflation
 * always goes through ViewDataBinding.inflateInternal with no parent, so the result is detached
 * and the caller must add its root view. The constructor stores each view once in a final field.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res.primary.LayoutIds;

public abstract class ScrollDetailBinding extends ViewDataBinding {

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The parameters come in a fixed order that differs from the field declarations. Subclasses pass
   * views by position, so swapping two views of the same type would still compile but would store
   * the wrong view in each field.
   */
  public ScrollDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImage, ImageView closeImage, ImageView shareImage, NestedScrollView scrollView,
      ConstraintLayout rootLayout, ImageView iconImage, LinearLayout infoLayout,
      RecyclerView recyclerView, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.closeImage = closeImage;
    this.shareImage = shareImage;
    this.scrollView = scrollView;
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
    this.infoLayout = infoLayout;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static ScrollDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component from DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScrollDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ScrollDetailBinding>inflateInternal(inflater, LayoutIds.scroll_detail, null, false, component);
  }
}
