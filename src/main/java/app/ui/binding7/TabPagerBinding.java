/*
 * Binds the tab_pager layout's root and ten child views, including a TabLayout and a ViewPager2,
 * into one object of final fields. inflate builds the tree and calls bind. bind fetches each child
 * by id in a fixed order and throws with the resource name of the first id it does not find. This
 * class only holds the references; tabLayout and pager are not connected to each other here.
 */
package app.ui.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.R;

import com.google.android.material.tabs.TabLayout;

/**
 * Four fields take ids with other names: titleView from nameView, subtitleView from ageView,
 * actionButton from followButton and badgeView from R.id.titleView.
 */
public final class TabPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView badgeView;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Parameters follow bind's lookup order. Three TextView parameters share a type, so swapped
   * arguments would still compile.
   */
  public TabPagerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backButton,
      @NonNull TextView titleView, @NonNull ConstraintLayout headerLayout,
      @NonNull TextView subtitleView, @NonNull Button actionButton, @NonNull TabLayout tabLayout,
      @NonNull FrameLayout contentFrame, @NonNull ImageView iconView, @NonNull TextView badgeView,
      @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleView = titleView;
    this.headerLayout = headerLayout;
    this.subtitleView = subtitleView;
    this.actionButton = actionButton;
    this.tabLayout = tabLayout;
    this.contentFrame = contentFrame;
    this.iconView = iconView;
    this.badgeView = badgeView;
    this.pager = pager;
  }

  /**
   * Returns the root passed to the constructor.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only if attachToParent is false.
   */
  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the layout root rather than parent.
    View root = inflater.inflate(R.layout.tab_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPagerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The nameView id fills the titleView field.
      id = R.id.nameView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // The ageView id fills subtitleView.
      id = R.id.ageView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // The followButton id fills actionButton.
      id = R.id.followButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // R.id.titleView fills badgeView, not titleView, so renaming ids in the layout means
      // checking both this lookup and the nameView one.
      id = R.id.titleView;
      TextView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Reached only when all ten children exist; the root cast needs a ConstraintLayout root.
      return new TabPagerBinding((ConstraintLayout) rootView, backButton, titleView, headerLayout,
          subtitleView, actionButton, tabLayout, contentFrame, iconView, badgeView, pager);
    }
    // Gives the "package:type/entry" name of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    // This way no TabPagerBinding with a null field is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
