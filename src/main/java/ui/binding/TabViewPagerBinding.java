/*
 * Holds the root of the tab_view_pager layout and seven of its children: a tab row, a tab layout,
 * two icons, a spacer, a pager and a fragment container. inflate creates the tree from
 * R.layout.tab_view_pager and passes the root to bind. bind resolves the children in order and
 * throws on the first missing id. Several fields are looked up under ids whose names differ from
 * the field names.
 */
package ui.binding;

import tortarex.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager.widget.ViewPager;

import com.obrovan.core.uikit.view.UiKitTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TabViewPagerBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final LinearLayout tabRow;

  public final UiKitTabLayout tabLayout;

  public final ImageView firstIcon;

  public final ImageView secondIcon;

  public final Space spacer;

  public final ViewPager viewPager;

  public final FragmentContainerView fragmentContainer;

  public TabViewPagerBinding(ConstraintLayout rootView, LinearLayout tabRow,
      UiKitTabLayout tabLayout, ImageView firstIcon, ImageView secondIcon, Space spacer,
      ViewPager viewPager, FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.tabRow = tabRow;
    this.tabLayout = tabLayout;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.spacer = spacer;
    this.viewPager = viewPager;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent is only valid with attachToParent false. Otherwise addView throws after
   * inflation has already happened.
   */
  public static TabViewPagerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is left to the addView call below, so it follows attachToParent only. parent is
    // still passed to the inflater for the root's layout params.
    View root = inflater.inflate(R.layout.tab_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TabViewPagerBinding bind(View rootView) {
    // The first required child that is missing is reported by its resource name.
    int id;
    // Leaving the block through any break skips the return, and control falls through to the throw
    // with id set to the id that just failed.
    missingId: {
      // tabRow is looked up under R.id.third_tab, so the layout must define that id for this
      // field.
      id = R.id.third_tab;
      LinearLayout tabRow = ViewBindings.findChildViewById(rootView, id);
      if (tabRow == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      UiKitTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // firstIcon and secondIcon are looked up under R.id.fourth_icon and R.id.fifth_icon. Those
      // ids, not the field names, are what the layout needs.
      id = R.id.fourth_icon;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.fifth_icon;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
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

      // firstIcon and secondIcon share the ImageView type, so swapping them here would compile.
      // The cast throws if the root is not a ConstraintLayout.
      return new TabViewPagerBinding((ConstraintLayout) rootView, tabRow, tabLayout, firstIcon,
          secondIcon, spacer, viewPager, fragmentContainer);
    }
    // Example: if view_pager is missing, the five lookups before it succeed and this message names
    // view_pager in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
