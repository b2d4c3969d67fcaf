/*
 * Binds the im_message_common_tab layout and holds its ConstraintLayout root, a tab layout, three
 * TextViews and a ViewPager. Only the three-argument inflate exists. It inflates unattached, adds
 * the view to parent on request, and passes the root to bind. bind resolves the five children in
 * order and throws NullPointerException naming the first id that returns null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.obrovan.core.uikit.view.UiKitTabLayout;

import res.R;

public final class TabPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final UiKitTabLayout tabLayout;

  @NonNull
  public final TextView tvFirstText;

  @NonNull
  public final TextView tvSecondText;

  @NonNull
  public final TextView tvThirdText;

  @NonNull
  public final ViewPager vpPager;

  public TabPagerBinding(@NonNull ConstraintLayout rootView, @NonNull UiKitTabLayout tabLayout,
      @NonNull TextView tvFirstText, @NonNull TextView tvSecondText,
      @NonNull TextView tvThirdText, @NonNull ViewPager vpPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.tvFirstText = tvFirstText;
    this.tvSecondText = tvSecondText;
    this.tvThirdText = tvThirdText;
    this.vpPager = vpPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root, which bind then
    // casts; parent only supplies layout params.
    View root = inflater.inflate(R.layout.im_message_common_tab, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Because id is reassigned before each lookup, a break carries the id just tried. If
    // tab_layout is present and iv_icon is not, the exception names iv_icon and vp_pager is never
    // searched.
    missingId: {
      id = R.id.tab_layout;
      UiKitTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      TextView tvFirstText = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstText == null) {
        break missingId;
      }

      id = R.id.btn_action;
      TextView tvSecondText = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondText == null) {
        break missingId;
      }

      id = R.id.tv_count_text;
      TextView tvThirdText = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdText == null) {
        break missingId;
      }

      id = R.id.vp_pager;
      ViewPager vpPager = ViewBindings.findChildViewById(rootView, id);
      if (vpPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new TabPagerBinding((ConstraintLayout) rootView, tabLayout, tvFirstText, tvSecondText,
          tvThirdText, vpPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
