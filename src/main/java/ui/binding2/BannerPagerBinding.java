/*
 * Wraps an inflated banner-pager layout whose root is a ConstraintLayout and which must contain
 * the banner pager child. inflate builds the view tree and hands it to bind. bind looks up the
 * child and either returns a binding or throws naming the missing id.
 */
package ui.binding2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;


import com.obrovan.live.view.banner.view.VideoRoomBannerPagerView;

public final class BannerPagerBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final VideoRoomBannerPagerView bannerPager;

  /**
   * Holds the same object as rootView, because bind casts the one root view for both fields.
   */
  public final ConstraintLayout rootLayout;

  public BannerPagerBinding(ConstraintLayout rootView,
      VideoRoomBannerPagerView bannerPager, ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.bannerPager = bannerPager;
    this.rootLayout = rootLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BannerPagerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets the parent supply layout params. Attaching
    // happens only below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.bannerPager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BannerPagerBinding bind(View rootView) {
    // Leaving the block means the view with the current id was not found
    int id;
    // There is only one lookup. A null result breaks out with id still set, so the message after
    // the block names the banner pager id.
    missingId: {
      id = ViewIds.bannerPager;
      VideoRoomBannerPagerView bannerPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerPager == null) {
        break missingId;
      }

      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new BannerPagerBinding((ConstraintLayout) rootView, bannerPager, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
