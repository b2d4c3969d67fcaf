/*
 * Holds nine views of the media card layout, among them an avatar image, a frame, header and
 * footer panels, an animated image view and four text views. It inflates Layouts.media_card
 * through the data-binding library. inflate adds the default component and calls
 * inflateWithComponent, which delegates to ViewDataBinding.inflateInternal. The constructor stores
 * each view once in a final field.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.feature.Layouts;

import com.obrovan.core.uikit.view.UiKitSVGAImageView;

/**
 * Abstract: MediaCardBindingImpl looks up the views and passes them here in parameter order.
 */
public abstract class MediaCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  /**
   * Typed as UiKitSVGAImageView, so callers get that class's API without a cast.
   */
  @NonNull
  public final UiKitSVGAImageView giftView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView countText;

  /**
   * Stores each argument as given, with no checks. The first three go to ViewDataBinding.
   */
  public MediaCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar, FrameLayout frame, ConstraintLayout headerLayout,
      ConstraintLayout footerLayout, UiKitSVGAImageView giftView, TextView titleText,
      TextView subtitleText, TextView priceText, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.frame = frame;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.giftView = giftView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.countText = countText;
  }

  @NonNull
  @Deprecated
  public static MediaCardBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @NonNull Object component) {
    return ViewDataBinding.<MediaCardBinding>inflateInternal(inflater, Layouts.media_card, root, attachToRoot, component);
  }

  /**
   * Supplies DataBindingUtil's default component. attachToRoot decides whether the view is added
   * to root.
   */
  @NonNull
  public static MediaCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
