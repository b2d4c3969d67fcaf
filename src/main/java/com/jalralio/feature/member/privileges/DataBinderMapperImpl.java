/*
 * Gives the binding class for a view inflated from one of this module's data-binding layouts.
 * getDataBinder needs the requested layout id and the tag on the view's root to match one pair
 * exactly as written. When no pair matches, the call ends in null rather than an exception. The
 * other overrides return empty, null or 0: no dependent mappers, no multi-root layouts, no
 * tag-to-id lookup and no BR names.
 */
package com.jalralio.feature.member.privileges;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.databinding2.ContentDetailBinding;
import app.databinding2.EditTextStateBindingImpl;
import app.databinding2.ImageListBindingImpl;
import app.databinding2.EmojiInputBindingImpl;
import app.databinding2.GridPageBinding;
import app.databinding2.ItemAvatarBinding;
import app.databinding2.ItemFrameBinding;
import app.databinding2.ItemRowBindingImpl;
import app.databinding2.ItemBadgeBinding;
import app.databinding2.ItemProfileBinding;
import app.databinding2.ListPageBinding;
import app.databinding2.ScrollDetailBindingImpl;
import app.databinding2.StateTextBindingImpl;
import app.databinding2.ThreeTextBindingImpl;
import app.databinding2.ItemCardBinding;
import app.databinding2.RefreshListBindingImpl;
import app.databinding2.RefreshListBindingImpl2;
import app.res.primary.LayoutIds;

/**
 * The member-privileges module's binder mapper, which the binding compiler would generate: the binding of each of
 * its data-binding layouts, checked against the tag its root carries.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * No other mappers are collected; each call returns a new empty list.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    return new ArrayList<>();
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The tag is read once for all the checks below. A null tag fails every equals call, since the
    // literal is always the receiver, so it ends in null.
    Object tag = view.getTag();
    // Example: refresh_list with tag "layout/dorvelio_customer_list_0" gives
    // RefreshListBindingImpl. The same id with any other tag skips this branch and falls through
    // the checks below.
    if (layoutId == LayoutIds.refresh_list && "layout/dorvelio_customer_list_0".equals(tag)) {
      return new RefreshListBindingImpl(component, view);
    }
    // subscribe_list has its own class, RefreshListBindingImpl2, distinct from the refresh_list
    // binding above, though both are refresh-list bindings.
    if (layoutId == LayoutIds.subscribe_list && "layout/dorvelio_subscribe_list_0".equals(tag)) {
      return new RefreshListBindingImpl2(component, view);
    }
    if (layoutId == LayoutIds.subscribe_item && "layout/dorvelio_subscribe_item_0".equals(tag)) {
      return new ItemCardBinding(component, view);
    }
    // The layout-id names do not follow the tag names; each id is tied only to the tag string
    // beside it, so both must be changed together.
    if (layoutId == LayoutIds.item_simple && "layout/honor_title_item_0".equals(tag)) {
      return new ItemBadgeBinding(component, view);
    }
    if (layoutId == LayoutIds.item_image && "layout/honor_gift_item_0".equals(tag)) {
      return new ItemFrameBinding(component, view);
    }
    if (layoutId == LayoutIds.item_title && "layout/gift_wall_item_0".equals(tag)) {
      return new ItemProfileBinding(component, view);
    }
    if (layoutId == LayoutIds.item_header && "layout/photo_gallery_item_0".equals(tag)) {
      return new ItemAvatarBinding(component, view);
    }
    if (layoutId == LayoutIds.item_row && "layout/title_wall_item_0".equals(tag)) {
      return new ItemRowBindingImpl(component, view);
    }
    if (layoutId == LayoutIds.list_page && "layout/gift_wall_0".equals(tag)) {
      return new ListPageBinding(component, view);
    }
    if (layoutId == LayoutIds.grid_page && "layout/photo_gallery_detail_0".equals(tag)) {
      return new GridPageBinding(component, view);
    }
    if (layoutId == LayoutIds.scroll_detail && "layout/title_wall_0".equals(tag)) {
      return new ScrollDetailBindingImpl(component, view);
    }
    if (layoutId == LayoutIds.three_text && "layout/title_detail_0".equals(tag)) {
      return new ThreeTextBindingImpl(component, view);
    }
    if (layoutId == LayoutIds.state_text && "layout/subscribe_dialog_0".equals(tag)) {
      return new StateTextBindingImpl(component, view);
    }
    if (layoutId == LayoutIds.emoji_input && "layout/exclusive_post_publish_0".equals(tag)) {
      return new EmojiInputBindingImpl(component, view);
    }
    if (layoutId == LayoutIds.edit_text_state && "layout/welcome_edit_dialog_0".equals(tag)) {
      return new EditTextStateBindingImpl(component, view);
    }
    if (layoutId == LayoutIds.content_page && "layout/exclusive_space_0".equals(tag)) {
      return new ContentDetailBinding(component, view);
    }
    if (layoutId == LayoutIds.image_list && "layout/exclusive_space_posts_0".equals(tag)) {
      return new ImageListBindingImpl(component, view);
    }
    // Reaching here means no id-and-tag pair matched, whether because of an unknown id or a wrong
    // tag.
    return null;
  }

  /**
   * Layouts with several root views are not mapped here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  /**
   * 0 is returned for every tag, so no layout id is ever found by tag here.
   */
  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  /**
   * No BR id is given a name; every lookup returns null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
