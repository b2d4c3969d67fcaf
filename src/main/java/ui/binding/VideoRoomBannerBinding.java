/*
 * Binds the video_room_banner layout, from R.layout.video_room_banner, and exposes its root, a
 * banner pager child and a container field that holds the same object as the root. inflate creates
 * the tree and passes it to bind. The banner pager is the only child looked up, so it is the only
 * id that can be reported missing.
 */
package ui.binding;

import tortarex.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obrovan.live.view.banner.view.VideoRoomBannerPagerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoRoomBannerBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final VideoRoomBannerPagerView bannerPager;

  public final ConstraintLayout container;

  public VideoRoomBannerBinding(ConstraintLayout rootView, VideoRoomBannerPagerView bannerPager,
      ConstraintLayout container) {
    this.rootView = rootView;
    this.bannerPager = bannerPager;
    this.container = container;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true and a null parent, addView throws after the layout has been inflated.
   */
  public static VideoRoomBannerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_room_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VideoRoomBannerBinding bind(View rootView) {
    // The first required child that is missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.banner_pager;
      VideoRoomBannerPagerView bannerPager = ViewBindings.findChildViewById(rootView, id);
      // This is the block's only break, so when the throw below runs, id is always
      // R.id.banner_pager.
      if (bannerPager == null) {
        break missingId;
      }

      // container is not looked up by id. It is the root itself, so it and rootView are the same
      // object, and the cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new VideoRoomBannerBinding((ConstraintLayout) rootView, bannerPager, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
