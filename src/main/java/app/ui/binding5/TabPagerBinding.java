/*
 * Gives typed access to an icon, a UI kit tab layout and a ViewPager inside a state-aware
 * ConstraintLayout root. inflate builds the tree from the tab_pager layout and delegates to bind,
 * which finds the three children in order and throws on the first one missing.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.obrovan.core.uikit.view.UiKitTabLayout;
import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;

public final class TabPagerBinding implements ViewBinding {
  @NonNull
  public final StateConstraintLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final UiKitTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  public TabPagerBinding(@NonNull StateConstraintLayout root, @NonNull ImageView icon,
      @NonNull UiKitTabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.root = root;
    this.icon = icon;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public StateConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so the parent supplies layout params, then added by
    // hand only on request.
    View root = inflater.inflate(app.live.stage.LayoutIds.tab_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPagerBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing ID is reported.
    int id;
    // A failed lookup leaves this block with id still naming that child, so the later lookups are
    // skipped.
    missingId: {
      id = app.live.stage.ViewIds.tab_pager_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = app.live.stage.ViewIds.tab_pager_tab_layout;
      UiKitTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = app.live.stage.ViewIds.tab_pager_view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Only reached with all three children found; the root must be a StateConstraintLayout for
      // the cast to succeed.
      return new TabPagerBinding((StateConstraintLayout) rootView, icon, tabLayout, viewPager);
    }
    // For example, with the icon and tab layout present but no pager, id is tab_pager_view_pager
    // when the message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
