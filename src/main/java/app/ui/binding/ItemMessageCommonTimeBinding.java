/*
 * Binds the im_message_common_time layout: a tab layout, an icon, a title, an action button, a
 * count text and a ViewPager under a ConstraintLayout root. Construction goes from inflate to bind
 * to the constructor. bind searches for the six child ids one after another and stops at the first
 * that is not found, throwing with its resource name. Otherwise it passes all six views plus the
 * cast root to the constructor. The tab layout and the pager are only stored side by side here;
 * nothing in this class links them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.obrovan.core.uikit.view.UiKitTabLayout;

import res.R;

public final class ItemMessageCommonTimeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final UiKitTabLayout tabLayout;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitleText;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final TextView tvCountText;

  @NonNull
  public final ViewPager vpPager;

  public ItemMessageCommonTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull UiKitTabLayout tabLayout, @NonNull ImageView ivIcon,
      @NonNull TextView tvTitleText, @NonNull Button btnAction, @NonNull TextView tvCountText,
      @NonNull ViewPager vpPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.ivIcon = ivIcon;
    this.tvTitleText = tvTitleText;
    this.btnAction = btnAction;
    this.tvCountText = tvCountText;
    this.vpPager = vpPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageCommonTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root is detached and has no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageCommonTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so LayoutInflater returns the inflated root rather than parent;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.im_message_common_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageCommonTimeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // vp_pager is checked last, so if both it and tab_layout were missing, the message would name
    // tab_layout, the first check to fail.
    missingId: {
      id = R.id.tab_layout;
      UiKitTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_title_text;
      TextView tvTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleText == null) {
        break missingId;
      }

      id = R.id.btn_action;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.tv_count_text;
      TextView tvCountText = ViewBindings.findChildViewById(rootView, id);
      if (tvCountText == null) {
        break missingId;
      }

      id = R.id.vp_pager;
      ViewPager vpPager = ViewBindings.findChildViewById(rootView, id);
      if (vpPager == null) {
        break missingId;
      }

      return new ItemMessageCommonTimeBinding((ConstraintLayout) rootView, tabLayout, ivIcon,
          tvTitleText, btnAction, tvCountText, vpPager);
    }
    // Resolves the failing numeric id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
