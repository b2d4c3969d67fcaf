/*
 * Declares typed fields for the tab pager layout: a state row and state text, a header with back
 * and share buttons, title, subtitle, count, empty and hint texts, a TabLayout with its
 * ViewPager2, a bottom area and a divider. The constructor only stores the references a subclass
 * passes. inflate and inflateWithComponent build the binding through
 * ViewDataBinding.inflateInternal on LayoutIds.tabPager with no parent.
 */
package app.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.obrovan.core.uikit.view.stateview.StateLinearLayout;
import com.obrovan.core.uikit.view.stateview.StateTextView;

import app.res.primary.LayoutIds;

public abstract class TabPagerBinding extends ViewDataBinding {
  public final StateLinearLayout stateLayout;

  public final StateTextView stateText;

  public final ConstraintLayout headerLayout;

  public final ImageView backButton;

  public final ImageView shareButton;

  public final ConstraintLayout bottomLayout;

  public final TabLayout tabLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView countText;

  public final TextView emptyText;

  public final TextView hintText;

  public final ViewPager2 pager;

  /**
   * Held as a plain View, so callers get no widget-specific methods without a cast.
   */
  public final View dividerView;

  /**
   * Fields are assigned from the parameters in order, so the subclass must pass the views in
   * exactly this sequence for each to land in the right field.
   */
  public TabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StateLinearLayout stateLayout, StateTextView stateText, ConstraintLayout headerLayout,
      ImageView backButton, ImageView shareButton, ConstraintLayout bottomLayout,
      TabLayout tabLayout, TextView titleText, TextView subtitleText, TextView countText,
      TextView emptyText, TextView hintText, ViewPager2 pager, View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stateLayout = stateLayout;
    this.stateText = stateText;
    this.headerLayout = headerLayout;
    this.backButton = backButton;
    this.shareButton = shareButton;
    this.bottomLayout = bottomLayout;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.emptyText = emptyText;
    this.hintText = hintText;
    this.pager = pager;
    this.dividerView = dividerView;
  }

  @Deprecated
  public static TabPagerBinding inflateWithComponent(LayoutInflater inflater,
      Object bindingComponent) {
    // A null parent and attachToRoot false leave the returned root detached for the caller to add.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.tabPager, null, false, bindingComponent);
  }

  public static TabPagerBinding inflate(LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }
}
