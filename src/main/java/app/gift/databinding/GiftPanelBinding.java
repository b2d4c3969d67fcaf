/*
 * Declares the data-binding base type for the gift panel layout: one final field per view that the
 * layout exposes, 49 in all, filled once through the constructor and never reassigned. The static
 * inflate methods are the entry point. They hand MenuIds.giftPanel to
 * ViewDataBinding.inflateInternal, which builds the view tree and returns the binding object for
 * it; GiftPanelBindingImpl is the subclass whose constructor fills these fields from its array of
 * found views. Callers reach every panel view through these fields instead of calling
 * findViewById.
 */
package app.gift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.obrovan.core.liveroom.ui.common.LuckyGoldNumberView;
import com.obrovan.core.uikit.view.UikitImageView;
import com.obrovan.core.uikit.view.stateview.StateRelativeLayout;
import com.obrovan.gift_panel.giftpanel.ui.tab.GiftTabLayout;
import com.obrovan.gift_panel.giftpanel.ui.view.LongPressGiftRepeatSendView;
import com.obrovan.gift_panel.giftpanel.ui.view.NonScrollableViewPager;

import app.design.MenuIds;

public abstract class GiftPanelBinding extends ViewDataBinding {
  @NonNull
  public final View backgroundView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final FrameLayout topFrame;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView giftImage;

  /**
   * A ConstraintLayout Barrier takes its position from the views it references, so other views can
   * be constrained to whichever of them reaches furthest.
   */
  @NonNull
  public final Barrier contentBarrier;

  @NonNull
  public final FrameLayout comboFrame;

  @NonNull
  public final TextView countText;

  /**
   * ConstraintLayout Groups set visibility on all of their referenced views together, so
   * primaryGroup and secondaryGroup each switch a set of views as one unit.
   */
  @NonNull
  public final Group primaryGroup;

  @NonNull
  public final Group secondaryGroup;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final View shadowView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final View maskView;

  @NonNull
  public final View touchView;

  @NonNull
  public final ImageView sendIcon;

  @NonNull
  public final UikitImageView avatarImage;

  @NonNull
  public final StateRelativeLayout stateLayout;

  @NonNull
  public final FrameLayout sendFrame;

  @NonNull
  public final FrameLayout panelFrame;

  @NonNull
  public final LinearLayout sideLayout;

  @NonNull
  public final LongPressGiftRepeatSendView sendButton;

  @NonNull
  public final ConstraintLayout bottomPanel;

  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final LuckyGoldNumberView luckyNumberView;

  @NonNull
  public final ConstraintLayout giftInfoLayout;

  /**
   * GiftPanelBindingImpl fills this from slot 0 of its bindings array, the slot it treats as the
   * layout's root content.
   */
  @NonNull
  public final ConstraintLayout rootContent;

  @NonNull
  public final RecyclerView giftRecycler;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinearLayout tabLayout;

  /**
   * Typed as GiftTabLayout and filled from slot 14 of GiftPanelBindingImpl's bindings array.
   */
  @NonNull
  public final GiftTabLayout garvoVel;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final TextView sendText;

  @NonNull
  public final View leftDivider;

  @NonNull
  public final View rightDivider;

  @NonNull
  public final NonScrollableViewPager giftPager;

  /** The selected lucky gift's rule image, its H5 rule's top line and its placeholder (GiftRuleCollector). */
  public final ImageView giftPanelImgRule;

  public final View rlRuleH5TopLine;

  public final View giftPanelH5RulePlaceHolder;

  /**
   * The base constructor receives the binding component, the root view and the count of observed
   * local fields; every view parameter after that is stored unchanged. The parameter order must
   * match the order of casts in GiftPanelBindingImpl exactly. Two parameters of the same type that
   * were swapped would still compile, but each field would then hold the wrong view.
   */
  public GiftPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View backgroundView, LinearLayout bottomLayout, ConstraintLayout contentLayout,
      ConstraintLayout headerLayout, FragmentContainerView fragmentContainer,
      FrameLayout topFrame, ImageView closeButton, LinearLayout footerLayout, TextView titleText,
      FrameLayout bottomFrame, View dividerView, ImageView giftImage, Barrier contentBarrier,
      FrameLayout comboFrame, TextView countText, Group primaryGroup, Group secondaryGroup,
      ImageView arrowImage, View shadowView, ImageView iconImage, ImageView badgeImage,
      View maskView, View touchView, ImageView sendIcon, UikitImageView avatarImage,
      StateRelativeLayout stateLayout, FrameLayout sendFrame, FrameLayout panelFrame,
      LinearLayout sideLayout, LongPressGiftRepeatSendView sendButton,
      ConstraintLayout bottomPanel, ImageView coinIcon, TextView priceText,
      LuckyGoldNumberView luckyNumberView, ConstraintLayout giftInfoLayout,
      ConstraintLayout rootContent, RecyclerView giftRecycler, TextView nameText,
      LinearLayout tabLayout, GiftTabLayout garvoVel, TextView balanceText, TextView countdownText,
      TextView sendText, View leftDivider, View rightDivider, NonScrollableViewPager giftPager,
      ImageView giftPanelImgRule, View rlRuleH5TopLine, View giftPanelH5RulePlaceHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundView = backgroundView;
    this.bottomLayout = bottomLayout;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.fragmentContainer = fragmentContainer;
    this.topFrame = topFrame;
    this.closeButton = closeButton;
    this.footerLayout = footerLayout;
    this.titleText = titleText;
    this.bottomFrame = bottomFrame;
    this.dividerView = dividerView;
    this.giftImage = giftImage;
    this.contentBarrier = contentBarrier;
    this.comboFrame = comboFrame;
    this.countText = countText;
    this.primaryGroup = primaryGroup;
    this.secondaryGroup = secondaryGroup;
    this.arrowImage = arrowImage;
    this.shadowView = shadowView;
    this.iconImage = iconImage;
    this.badgeImage = badgeImage;
    this.maskView = maskView;
    this.touchView = touchView;
    this.sendIcon = sendIcon;
    this.avatarImage = avatarImage;
    this.stateLayout = stateLayout;
    this.sendFrame = sendFrame;
    this.panelFrame = panelFrame;
    this.sideLayout = sideLayout;
    this.sendButton = sendButton;
    this.bottomPanel = bottomPanel;
    this.coinIcon = coinIcon;
    this.priceText = priceText;
    this.luckyNumberView = luckyNumberView;
    this.giftInfoLayout = giftInfoLayout;
    this.rootContent = rootContent;
    this.giftRecycler = giftRecycler;
    this.nameText = nameText;
    this.tabLayout = tabLayout;
    this.garvoVel = garvoVel;
    this.balanceText = balanceText;
    this.countdownText = countdownText;
    this.sendText = sendText;
    this.leftDivider = leftDivider;
    this.rightDivider = rightDivider;
    this.giftPager = giftPager;
    this.giftPanelImgRule = giftPanelImgRule;
    this.rlRuleH5TopLine = rlRuleH5TopLine;
    this.giftPanelH5RulePlaceHolder = giftPanelH5RulePlaceHolder;
  }

  /**
   * Uses the default binding component that DataBindingUtil holds, which is null unless the app
   * has set one, and delegates to the four-argument overload.
   */
  @NonNull
  public static GiftPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Accepts an explicit binding component for callers that need one; the three-argument overload
   * is the usual path.
   */
  @NonNull
  @Deprecated
  public static GiftPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic return type is inferred from this method's declared result, so the object built
    // for MenuIds.giftPanel must be a GiftPanelBinding; any other type would fail with a
    // ClassCastException at this return.
    return ViewDataBinding.inflateInternal(inflater, MenuIds.giftPanel, root, attachToRoot, component);
  }
}
