/*
 * Collects the root and thirteen required child views of a tabbed screen layout,
 * R.layout.fragment_tabs, into one object of final fields. Control runs from inflate, which
 * creates the tree, to bind, which resolves the children one by one and stops at the first absent
 * id. A successful bind returns a holder whose references all belong to the same root. The holder
 * has no behaviour of its own beyond getRoot.
 */
package ui.binding;

import tortarex.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager.widget.ViewPager;

import com.obrovan.core.uikit.view.UiKitTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come from bind or inflate. The public constructor does no checks, so anything passed
 * to it is stored as given, including null.
 */
public final class FragmentTabsBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView firstIcon;

  public final ImageView secondIcon;

  public final ImageView thirdIcon;

  public final LinearLayout firstTab;

  public final LinearLayout secondTab;

  public final LinearLayout thirdTab;

  public final UiKitTabLayout tabLayout;

  public final ImageView fourthIcon;

  public final ImageView fifthIcon;

  public final Space spacer;

  public final ViewPager viewPager;

  public final FragmentContainerView fragmentContainer;

  public final FrameLayout contentFrame;

  public FragmentTabsBinding(ConstraintLayout rootView, ImageView firstIcon, ImageView secondIcon,
      ImageView thirdIcon, LinearLayout firstTab, LinearLayout secondTab, LinearLayout thirdTab,
      UiKitTabLayout tabLayout, ImageView fourthIcon, ImageView fifthIcon, Space spacer,
      ViewPager viewPager, FragmentContainerView fragmentContainer, FrameLayout contentFrame) {
    this.rootView = rootView;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.firstTab = firstTab;
    this.secondTab = secondTab;
    this.thirdTab = thirdTab;
    this.tabLayout = tabLayout;
    this.fourthIcon = fourthIcon;
    this.fifthIcon = fifthIcon;
    this.spacer = spacer;
    this.viewPager = viewPager;
    this.fragmentContainer = fragmentContainer;
    this.contentFrame = contentFrame;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a holder for a fresh tree. A layout whose root or children do not match what bind
   * expects fails here with an exception, not with a partly filled holder.
   */
  public static FragmentTabsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The last argument is false so that attaching is decided only by attachToParent below. The
    // inflater still receives parent for the root's layout params.
    View root = inflater.inflate(R.layout.fragment_tabs, parent, false);
    if (attachToParent) {
      // A null parent is allowed only when attachToParent is false; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentTabsBinding bind(View rootView) {
    // The first required child that is missing is reported by its resource name.
    int id;
    // The thirteen lookups run in the same order as the fields. Each null result jumps to the
    // throw after the block, with id set to the id that failed.
    missingId: {
      id = R.id.first_icon;
      // Each variable's declared type is the cast applied to the lookup result. A view found under
      // this id but of another class throws ClassCastException here.
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.second_icon;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.third_icon;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = R.id.first_tab;
      // The three tab rows are typed as LinearLayout. Changing the layout to another container
      // class means changing these variables and fields together.
      LinearLayout firstTab = ViewBindings.findChildViewById(rootView, id);
      if (firstTab == null) {
        break missingId;
      }

      id = R.id.second_tab;
      LinearLayout secondTab = ViewBindings.findChildViewById(rootView, id);
      if (secondTab == null) {
        break missingId;
      }

      id = R.id.third_tab;
      LinearLayout thirdTab = ViewBindings.findChildViewById(rootView, id);
      if (thirdTab == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      UiKitTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.fourth_icon;
      ImageView fourthIcon = ViewBindings.findChildViewById(rootView, id);
      if (fourthIcon == null) {
        break missingId;
      }

      id = R.id.fifth_icon;
      ImageView fifthIcon = ViewBindings.findChildViewById(rootView, id);
      if (fifthIcon == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order. Many share a type (five
      // ImageViews, three LinearLayouts), so swapping two still compiles but stores the wrong
      // views.
      return new FragmentTabsBinding((ConstraintLayout) rootView, firstIcon, secondIcon, thirdIcon,
          firstTab, secondTab, thirdTab, tabLayout, fourthIcon, fifthIcon, spacer, viewPager,
          fragmentContainer, contentFrame);
    }
    // Reached only through a break. Example: if the first eleven children exist but
    // fragment_container does not, the message names fragment_container as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
