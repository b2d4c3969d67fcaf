/*
 * Binds a layout whose root is a ConstraintLayout containing a single required banner pager view.
 * inflate creates the root, and bind then finds the pager by id.
 */
package app.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrovan.live.view.banner.view.VideoRoomBannerPagerView;

import liveroom.CoreIds;
import liveroom.CoreLayouts;

public final class VideoRoomBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final VideoRoomBannerPagerView bannerPager;

  public VideoRoomBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull VideoRoomBannerPagerView bannerPager) {
    this.rootView = rootView;
    this.bannerPager = bannerPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoRoomBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent without being attached, so parent only shapes its layout
    // params. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(CoreLayouts.videoRoomBanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoRoomBannerBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the only possible failure is a missing CoreIds.bannerPager, whose resource
    // name becomes the NullPointerException message.
    missingId: {
      id = CoreIds.bannerPager;
      VideoRoomBannerPagerView bannerPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerPager == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new VideoRoomBannerBinding((ConstraintLayout) rootView, bannerPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
