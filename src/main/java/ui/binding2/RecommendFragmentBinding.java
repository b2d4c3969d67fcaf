/*
 * Abstract data-binding holder for the recommend-fragment layout, exposing sixteen views. They
 * include a tab layout and no-scroll pager, a fragment container, two view flippers, header images
 * and a group, a tip view, a floating constraint layout, a barrier and spacing views. inflate
 * supplies the default binding component to inflateInternal, which has ViewDataBinding inflate the
 * layout id under the given parent and casts the result. A concrete subclass maps the inflated
 * views into the constructor.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.pelvinix.jalralio.feature.home.recommend.view.NoScrollViewPager;
import com.obrovan.core.uikit.view.UiKitFloatConstraintLayout;
import com.obrovan.core.uikit.view.UiKitTabLayout;
import com.obrovan.core.uikit.view.UiKitTipView;

import app.res.primary.LayoutIds;

public abstract class RecommendFragmentBinding extends ViewDataBinding {
   public final View divider;

   public final FragmentContainerView fragmentContainer;

   public final Space spacer;

   public final UiKitTabLayout tabLayout;

   public final TextView titleText;

   public final UiKitTipView tipView;

   public final NoScrollViewPager viewPager;

   public final ConstraintLayout constraintContent;

   public final ViewFlipper flipperBottom;

   public final FrameLayout frameContainer;

   public final UiKitFloatConstraintLayout floatLayout;

   public final ImageView imageLeft;

   /**
    * barrier and groupHeader are ConstraintLayout helpers: a barrier positions itself from its
    * referenced views' edges, and setting a group's visibility applies it to all its referenced
    * views.
    */
   public final Barrier barrier;

   public final ViewFlipper flipperTop;

   public final ImageView imageRight;

   public final Group groupHeader;

   public RecommendFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   Barrier barrier, UiKitFloatConstraintLayout floatLayout, FrameLayout frameContainer,
                                   Group groupHeader, ViewFlipper flipperTop, ImageView imageLeft,
                                   ImageView imageRight, ConstraintLayout constraintContent, UiKitTipView tipView,
                                   ViewFlipper flipperBottom, FragmentContainerView fragmentContainer,
                                   UiKitTabLayout tabLayout, TextView titleText, NoScrollViewPager viewPager, View divider,
                                   Space spacer) {
      // Parameters arrive in a different order from the field declarations (barrier first, spacer
      // last), so a subclass must pass views by parameter position, not by field order.
      super(_bindingComponent, _root, _localFieldCount);
      this.barrier = barrier;
      this.floatLayout = floatLayout;
      this.frameContainer = frameContainer;
      this.groupHeader = groupHeader;
      this.flipperTop = flipperTop;
      this.imageLeft = imageLeft;
      this.imageRight = imageRight;
      this.constraintContent = constraintContent;
      this.tipView = tipView;
      this.flipperBottom = flipperBottom;
      this.fragmentContainer = fragmentContainer;
      this.tabLayout = tabLayout;
      this.titleText = titleText;
      this.viewPager = viewPager;
      this.divider = divider;
      this.spacer = spacer;
   }

   @Deprecated
   public static RecommendFragmentBinding inflateInternal(LayoutInflater inflater, ViewGroup root, boolean attachToParent, 
         Object component) {
      // Here attaching is left to ViewDataBinding.inflateInternal, which receives attachToParent
      // directly instead of adding the view afterwards as the view-binding classes do.
      return (RecommendFragmentBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.recommendFragment, root, attachToParent, component);
   }

   public static RecommendFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent) {
      return inflateInternal(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
   }
}
