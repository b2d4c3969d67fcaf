/*
 * Declares the typed view holder for the app bar pager layout, with one public final field per
 * view that has an id, from the app bar and toolbar through the profile texts to the tab strip and
 * the ViewPager2. A concrete subclass finds the views and hands them to the constructor, which
 * only stores them. The static inflate entry points go through ViewDataBinding.inflateInternal on
 * LayoutIds.appBarPager and return the binding created for that layout. No parent is passed, so
 * callers attach the root themselves.
 */
package app.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.obrovan.core.uikit.view.stateview.StateLinearLayout;
import com.obrovan.core.uikit.view.stateview.StateTextView;

import app.res.primary.LayoutIds;

/**
 * Abstract so that a subclass walking the inflated tree supplies the view references; every field
 * is final and set once in the constructor, so the set of views is fixed for each instance.
 */
public abstract class AppBarPagerBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final Barrier barrier;

  public final ImageView backIcon;

  public final TextView titleText;

  public final StateTextView actionText;

  public final CoordinatorLayout coordinatorLayout;

  public final ImageView shareIcon;

  public final TextView nameText;

  public final TextView ageText;

  public final TextView tagText;

  public final TextView locationText;

  public final TextView followText;

  public final TextView fansText;

  public final TabLayout tabLayout;

  public final ConstraintLayout profileLayout;

  public final ConstraintLayout statsLayout;

  public final ConstraintLayout infoLayout;

  public final ConstraintLayout actionLayout;

  public final StateLinearLayout stateLayout;

  public final RecyclerView feedList;

  public final RecyclerView giftList;

  public final TextView giftText;

  public final ConstraintLayout bottomLayout;

  public final Toolbar toolbar;

  public final TextView subtitleText;

  public final TextView priceText;

  public final ViewPager2 pager;

  /**
   * Receives each view already cast to its type; the order of the parameters, not the order of the
   * ids, decides which field a view lands in, so a caller must pass them in exactly this sequence.
   */
  public AppBarPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, Barrier barrier, ImageView backIcon, TextView titleText,
      StateTextView actionText, CoordinatorLayout coordinatorLayout, ImageView shareIcon,
      TextView nameText, TextView ageText, TextView tagText, TextView locationText,
      TextView followText, TextView fansText, TabLayout tabLayout, ConstraintLayout profileLayout,
      ConstraintLayout statsLayout, ConstraintLayout infoLayout, ConstraintLayout actionLayout,
      StateLinearLayout stateLayout, RecyclerView feedList, RecyclerView giftList, TextView giftText,
      ConstraintLayout bottomLayout, Toolbar toolbar, TextView subtitleText, TextView priceText,
      ViewPager2 pager) {
    // Hands the binding component, the root view and the count of observed local fields to
    // ViewDataBinding before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.barrier = barrier;
    this.backIcon = backIcon;
    this.titleText = titleText;
    this.actionText = actionText;
    this.coordinatorLayout = coordinatorLayout;
    this.shareIcon = shareIcon;
    this.nameText = nameText;
    this.ageText = ageText;
    this.tagText = tagText;
    this.locationText = locationText;
    this.followText = followText;
    this.fansText = fansText;
    this.tabLayout = tabLayout;
    this.profileLayout = profileLayout;
    this.statsLayout = statsLayout;
    this.infoLayout = infoLayout;
    this.actionLayout = actionLayout;
    this.stateLayout = stateLayout;
    this.feedList = feedList;
    this.giftList = giftList;
    this.giftText = giftText;
    this.bottomLayout = bottomLayout;
    this.toolbar = toolbar;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.pager = pager;
  }

  /**
   * Inflates with no parent and attachToRoot false, so the returned root gets no layout params
   * from a container until a caller adds it to one.
   */
  @Deprecated
  public static AppBarPagerBinding inflateWithComponent(LayoutInflater inflater,
      Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.appBarPager, null, false, bindingComponent);
  }

  /**
   * Uses whatever default component DataBindingUtil holds at the moment of the call.
   */
  public static AppBarPagerBinding inflate(LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }
}
