/*
 * Wraps a layout whose root is a ConstraintLayout and that must contain a VideoRoomBannerPagerView
 * child. inflate creates the tree under an optional parent and hands the root to bind, which finds
 * the pager by id and either builds the holder or throws an exception naming the missing id.
 */
package app.databinding3;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obrovan.live.view.banner.view.VideoRoomBannerPagerView;

public final class VideoRoomBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final VideoRoomBannerPagerView bannerPager;

  /**
   * Refers to the same object as rootView, because bind assigns the root to both fields.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  public VideoRoomBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull VideoRoomBannerPagerView bannerPager, @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.bannerPager = bannerPager;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoRoomBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attached only by addView below, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(res.LayoutIds.videoRoomBanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoRoomBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = res.MomentFragmentIds.bannerPager;
      VideoRoomBannerPagerView bannerPager = (VideoRoomBannerPagerView) ViewBindings.findChildViewById(rootView, id);
      if (bannerPager == null) {
        break missingId;
      }

      // The root needs no lookup, but this cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      return new VideoRoomBannerBinding((ConstraintLayout) rootView, bannerPager, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
