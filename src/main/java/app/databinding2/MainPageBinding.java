/*
 * Binds the main page layout into 33 final view references. inflate loads the layout and hands its
 * root to bind, which resolves 32 children by id in a fixed order. bind builds the binding only
 * when all of them are present. The root itself is the 33rd view, kept as rootLayout and returned
 * by getRoot.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.obrovan.core.uikit.view.UiKitLoadingView;
import com.obrovan.core.uikit.view.UiKitPlaceholderView;

import member.privileges.IdRes;
import app.res.primary.LayoutIds;

public final class MainPageBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout there; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final RelativeLayout bannerLayout;

  @NonNull
  public final TextView bannerText;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ImageView avatarImage;

  /**
   * Same type as pagerPlaceholderView; the two are told apart only by their ids,
   * main_empty_placeholder and main_pager_placeholder.
   */
  @NonNull
  public final UiKitPlaceholderView emptyPlaceholderView;

  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final ImageView moreImage;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView giftImage;

  @NonNull
  public final TextView giftText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView likeImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final ViewPager2 bannerPager;

  @NonNull
  public final LinearLayout indicatorLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView micImage;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final UiKitPlaceholderView pagerPlaceholderView;

  @NonNull
  public final ViewPager2 contentPager;

  @NonNull
  public final TextView timeText;

  /**
   * Stores each view without checking it; bind is the path that makes sure every argument was
   * found, so direct callers must pass non-null views themselves.
   */
  public MainPageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backImage,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull ImageView bannerImage,
      @NonNull RelativeLayout bannerLayout, @NonNull TextView bannerText,
      @NonNull RecyclerView recyclerList, @NonNull TextView countText, @NonNull TextView descText,
      @NonNull ImageView coverImage, @NonNull TextView nameText, @NonNull LinearLayout infoLayout,
      @NonNull ImageView avatarImage, @NonNull UiKitPlaceholderView emptyPlaceholderView,
      @NonNull UiKitLoadingView loadingView, @NonNull ImageView moreImage,
      @NonNull ConstraintLayout headerLayout, @NonNull ImageView giftImage,
      @NonNull TextView giftText, @NonNull ImageView iconImage, @NonNull ImageView likeImage,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView noticeText,
      @NonNull ViewPager2 bannerPager, @NonNull LinearLayout indicatorLayout,
      @NonNull ConstraintLayout bottomLayout, @NonNull ImageView closeImage,
      @NonNull ImageView micImage, @NonNull ImageView shareImage,
      @NonNull UiKitPlaceholderView pagerPlaceholderView, @NonNull ViewPager2 contentPager,
      @NonNull TextView timeText) {
    this.rootLayout = rootView;
    this.backImage = backImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.bannerImage = bannerImage;
    this.bannerLayout = bannerLayout;
    this.bannerText = bannerText;
    this.recyclerList = recyclerList;
    this.countText = countText;
    this.descText = descText;
    this.coverImage = coverImage;
    this.nameText = nameText;
    this.infoLayout = infoLayout;
    this.avatarImage = avatarImage;
    this.emptyPlaceholderView = emptyPlaceholderView;
    this.loadingView = loadingView;
    this.moreImage = moreImage;
    this.headerLayout = headerLayout;
    this.giftImage = giftImage;
    this.giftText = giftText;
    this.iconImage = iconImage;
    this.likeImage = likeImage;
    this.contentLayout = contentLayout;
    this.noticeText = noticeText;
    this.bannerPager = bannerPager;
    this.indicatorLayout = indicatorLayout;
    this.bottomLayout = bottomLayout;
    this.closeImage = closeImage;
    this.micImage = micImage;
    this.shareImage = shareImage;
    this.pagerPlaceholderView = pagerPlaceholderView;
    this.contentPager = contentPager;
    this.timeText = timeText;
  }

  /**
   * Implements ViewBinding with a covariant ConstraintLayout return type, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MainPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from, so the root's own
    // layout size attributes are not applied until the caller adds it with params of its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the return value is the inflated root, not the parent; a
    // non-null parent still supplies layout params for it.
    View root = inflater.inflate(LayoutIds.main_page, parent, false);
    // When the flag is true, the root is appended after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of the main page layout; the root is cast only in the final return, so a root
   * of the wrong type that has all 32 children fails with ClassCastException only after every
   * lookup.
   */
  @NonNull
  public static MainPageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // id is set before each check, so a miss at this first lookup reports main_back_image.
      id = IdRes.main_back_image;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = IdRes.main_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = IdRes.main_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = IdRes.main_banner_image;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = IdRes.main_banner_layout;
      // The declared type of the variable sets the implicit cast: a view with this id that is not
      // a RelativeLayout throws ClassCastException here rather than reaching the missing-view
      // error.
      RelativeLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = IdRes.main_banner_text;
      TextView bannerText = ViewBindings.findChildViewById(rootView, id);
      if (bannerText == null) {
        break missingId;
      }

      id = IdRes.main_recycler_list;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = IdRes.main_count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = IdRes.main_desc_text;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = IdRes.main_cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = IdRes.main_name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = IdRes.main_info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = IdRes.main_avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = IdRes.main_empty_placeholder;
      // Both placeholders have one type and differ only by id; swapping the two ids would bind
      // each field to the other view without any error.
      UiKitPlaceholderView emptyPlaceholderView = ViewBindings.findChildViewById(rootView, id);
      if (emptyPlaceholderView == null) {
        break missingId;
      }

      id = IdRes.main_loading_view;
      UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = IdRes.main_more_image;
      ImageView moreImage = ViewBindings.findChildViewById(rootView, id);
      if (moreImage == null) {
        break missingId;
      }

      id = IdRes.main_header_layout;
      // Only descendants of the root are searched, so this id placed on the root itself would not
      // be found.
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = IdRes.gift_image;
      // Uses the unprefixed gift_image id, the same constant EffectBinding resolves; each binding
      // searches only its own tree, so the shared id causes no clash.
      ImageView giftImage = ViewBindings.findChildViewById(rootView, id);
      if (giftImage == null) {
        break missingId;
      }

      id = IdRes.main_gift_text;
      TextView giftText = ViewBindings.findChildViewById(rootView, id);
      if (giftText == null) {
        break missingId;
      }

      id = IdRes.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = IdRes.main_like_image;
      ImageView likeImage = ViewBindings.findChildViewById(rootView, id);
      if (likeImage == null) {
        break missingId;
      }

      id = IdRes.main_content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = IdRes.main_notice_text;
      TextView noticeText = ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }

      id = IdRes.main_banner_pager;
      // bannerPager and contentPager are both ViewPager2; the lookup order decides which missing
      // id is reported first, main_banner_pager before main_content_pager.
      ViewPager2 bannerPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerPager == null) {
        break missingId;
      }

      id = IdRes.main_indicator_layout;
      LinearLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = IdRes.main_bottom_layout;
      // Besides the root, three ConstraintLayout children are bound: headerLayout, contentLayout
      // and this one. Unlike EffectBinding's containerLayout, none of them is the root.
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = IdRes.main_close_image;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = IdRes.main_mic_image;
      ImageView micImage = ViewBindings.findChildViewById(rootView, id);
      if (micImage == null) {
        break missingId;
      }

      id = IdRes.main_share_image;
      ImageView shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      id = IdRes.main_pager_placeholder;
      UiKitPlaceholderView pagerPlaceholderView = ViewBindings.findChildViewById(rootView, id);
      if (pagerPlaceholderView == null) {
        break missingId;
      }

      id = IdRes.main_content_pager;
      ViewPager2 contentPager = ViewBindings.findChildViewById(rootView, id);
      if (contentPager == null) {
        break missingId;
      }

      id = IdRes.main_time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // Reached only when all 32 lookups succeeded. The compiler checks argument order against the
      // constructor only by type, so two same-typed views swapped here would still compile.
      return new MainPageBinding((ConstraintLayout) rootView, backImage, titleText, subtitleText,
          bannerImage, bannerLayout, bannerText, recyclerList, countText, descText, coverImage,
          nameText, infoLayout, avatarImage, emptyPlaceholderView, loadingView, moreImage,
          headerLayout, giftImage, giftText, iconImage, likeImage, contentLayout, noticeText,
          bannerPager, indicatorLayout, bottomLayout, closeImage, micImage, shareImage,
          pagerPlaceholderView, contentPager, timeText);
    }
    // id is the last one assigned before the break. For example, with every view present except
    // main_mic_image, the message names main_mic_image even if main_share_image is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
