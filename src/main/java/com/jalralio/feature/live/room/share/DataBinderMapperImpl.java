/*
 * Turns an inflated view into its typed binding for three layouts of this module, and lists other
 * modules' mappers as dependencies. The static layoutIds table maps each layout resource id to an
 * index from 1 to 3. getDataBinder uses that index to pick a case, then checks the root view's tag
 * before it constructs the binding. getLayoutId runs the other way, from a tag string back to a
 * layout id. Ids or tags outside the table give null or 0.
 */
package com.jalralio.feature.live.room.share;

import app.room.di.ShareRoomBR;

import sharebinding.ActivityLiveRoomShareBinding;
import sharebinding.DialogShareMemberBinding;
import sharebinding.ItemShareMemberBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout resource ids to the internal binding indices used below.
  public static final SparseIntArray layoutIds = new SparseIntArray(3);

  static {
    // Indices start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
    // treats 0 as a layout this mapper does not own.
    layoutIds.put(ShareRoomBR.activity_live_room_share, 1);
    layoutIds.put(ShareRoomBR.dialog_share_member, 2);
    layoutIds.put(ShareRoomBR.item_share_member, 3);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Every call builds a new list holding new mapper instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.obrovan.data.message.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: ShareRoomBR.dialog_share_member gives 2, so case 2 returns a
    // DialogShareMemberBinding only if the tag is exactly "layout/dialog_share_member_0"; any
    // other tag throws.
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_live_room_share_0".equals(tag)) {
            return new ActivityLiveRoomShareBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_live_room_share is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/dialog_share_member_0".equals(tag)) {
            return new DialogShareMemberBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_share_member is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/item_share_member_0".equals(tag)) {
            return new ItemShareMemberBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_share_member is invalid. Received: " + tag);
        }
      }
    }
    // Reached for ids outside layoutIds; null tells the caller this mapper has no binding for the
    // id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    return getDataBinderForViews(component, views, layoutId);
  }

  @Override
  public int getLayoutId(String tag) {
    if ("layout/activity_live_room_share_0".equals(tag)) {
      return ShareRoomBR.activity_live_room_share;
    }
    if ("layout/dialog_share_member_0".equals(tag)) {
      return ShareRoomBR.dialog_share_member;
    }
    if ("layout/item_share_member_0".equals(tag)) {
      return ShareRoomBR.item_share_member;
    }
    // A tag that matches none of the three strings gives 0, and so does null, because equals
    // returns false for it.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  public ViewDataBinding getDataBinderForViews(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    if (layoutIds.get(layoutId) > 0) {
      // Only the first view's tag is checked, and every path that does not throw returns null.
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
