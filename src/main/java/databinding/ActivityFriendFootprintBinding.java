/*
 * Resolves the views of the activity_friend_footprint layout into typed final fields: title bar,
 * following button, tab strip and a ViewPager2. inflate creates the tree and delegates to bind.
 * bind looks for the four children in that order and returns a binding only when all exist;
 * otherwise it throws a NullPointerException naming the first missing id. The layout ids use
 * snake_case while the fields use camelCase, so friend_foot_following_bt maps to
 * friendFootFollowingBt.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.melnetia.jalralio.R;
import com.obrovan.core.uikit.view.UiKitTitleBar;

/**
 * Binding for the footprint screen: title bar, following button, tabs and their pager.
 */
public final class ActivityFriendFootprintBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UiKitTitleBar titleBar;

  @NonNull
  public final TextView friendFootFollowingBt;

  @NonNull
  public final TabLayout friendFootprintTab;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Reachable only from bind, so each argument has already been checked.
   */
  private ActivityFriendFootprintBinding(@NonNull LinearLayout rootView,
      @NonNull UiKitTitleBar titleBar, @NonNull TextView friendFootFollowingBt,
      @NonNull TabLayout friendFootprintTab, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.friendFootFollowingBt = friendFootFollowingBt;
    this.friendFootprintTab = friendFootprintTab;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendFootprintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendFootprintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only contributes layout parameters here. Attaching happens through addView when asked
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_friend_footprint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendFootprintBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the view that could not be found, and control falls through to the
    // message built after the block.
    missingId: {
      id = R.id.title_bar;
      UiKitTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      id = R.id.friend_foot_following_bt;
      TextView friendFootFollowingBt = ViewBindings.findChildViewById(rootView, id);
      if (friendFootFollowingBt == null) {
        break missingId;
      }
      id = R.id.friend_footprint_tab;
      TabLayout friendFootprintTab = ViewBindings.findChildViewById(rootView, id);
      if (friendFootprintTab == null) {
        break missingId;
      }
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      // bind requires a LinearLayout root; any other root type throws ClassCastException on this
      // cast.
      return new ActivityFriendFootprintBinding((LinearLayout) rootView, titleBar,
          friendFootFollowingBt, friendFootprintTab, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
