/*
 * Data-binding base that exposes seventeen views of the view-pager tab layout, from layout
 * containers and state views to text fields, a seek bar, a tab layout and the ViewPager, each
 * stored once in a final field. A subclass supplies them through the constructor, and inflate asks
 * the library for the binding registered for LayoutIds.viewPagerTab, using the default component
 * unless one is given.
 */
package app.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.obrovan.core.uikit.view.UiKitTabLayout;
import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;
import com.obrovan.core.uikit.view.stateview.StateRelativeLayout;
import com.obrovan.core.uikit.view.stateview.StateTextView;

import app.res.primary.LayoutIds;

public abstract class ViewPagerTabBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  /**
   * In ConstraintViewPagerTabBinding this field takes slot 1, an inner layout, while the outer
   * root is that subclass's rootLayout2.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final StateConstraintLayout stateConstraintLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final StateRelativeLayout stateRelativeLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout middleLayout;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final UiKitTabLayout tabLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final StateTextView stateTitle;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final StateTextView stateSubtitle;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Four LinearLayout and three TextView parameters sit side by side, so a caller that passes them
   * in the wrong order compiles and binds the wrong views; ConstraintViewPagerTabBinding passes
   * slots 16, 1, 12, 5, 2, 8, 4, 15, 11, 13, 7, 6, 10, 9, 3, 17, 14.
   */
  public ViewPagerTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, ConstraintLayout rootLayout, StateConstraintLayout stateConstraintLayout,
      LinearLayout linearLayout, StateRelativeLayout stateRelativeLayout,
      LinearLayout bottomLayout, LinearLayout middleLayout, LinearLayout topLayout,
      AppCompatSeekBar seekBar, UiKitTabLayout tabLayout, TextView titleText,
      StateTextView stateTitle, TextView subtitleText, StateTextView stateSubtitle,
      TextView priceText, TextView countText, ViewPager viewPager) {
    // The base constructor runs before any view field is assigned, so the fields are still null
    // while it executes.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.rootLayout = rootLayout;
    this.stateConstraintLayout = stateConstraintLayout;
    this.linearLayout = linearLayout;
    this.stateRelativeLayout = stateRelativeLayout;
    this.bottomLayout = bottomLayout;
    this.middleLayout = middleLayout;
    this.topLayout = topLayout;
    this.seekBar = seekBar;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.stateTitle = stateTitle;
    this.subtitleText = subtitleText;
    this.stateSubtitle = stateSubtitle;
    this.priceText = priceText;
    this.countText = countText;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ViewPagerTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with the application-wide default component, which is null unless one has been
    // set.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewPagerTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the library's binding for it, typed as this
    // class.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.viewPagerTab, parent, attachToParent, component);
  }
}
