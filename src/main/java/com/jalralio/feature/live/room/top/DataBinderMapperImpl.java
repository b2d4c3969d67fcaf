/*
 * Maps two layouts of this module to their binding classes and back, and lists eight dependency
 * mappers. getDataBinder converts a layout resource id through layoutIds to index 1 or 2. It then
 * requires the view's tag to equal the matching tag string before it constructs the binding.
 * getLayoutId is the reverse lookup from that tag string to the resource id, so the strings in the
 * two methods must stay identical. Unknown ids and tags give null or 0.
 */
package com.jalralio.feature.live.room.top;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import live.roomtop.TopBR;

import topbinding.LiveRoomMembersDialogFragmentLayoutBinding;
import topbinding.LiveRoomOnlineMemberItemLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout resource ids to the internal binding indices used below.
  public static final SparseIntArray layoutIds = new SparseIntArray(2);

  static {
    // Indices begin at 1 because a missing key reads back as 0 from SparseIntArray.get.
    layoutIds.put(TopBR.live_room_members_dialog_fragment_layout, 1);
    layoutIds.put(TopBR.live_room_online_member_item_layout, 2);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Built new on every call, with eight entries to match the initial capacity.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.cynovo.jalralio.data.relation.DataBinderMapperImpl());
    result.add(new com.obrovan.core.live.base.DataBinderMapperImpl());
    result.add(new com.obrovan.data.ab.DataBinderMapperImpl());
    result.add(new com.obrovan.data.live.DataBinderMapperImpl());
    result.add(new com.obrovan.data.message.DataBinderMapperImpl());
    result.add(new com.jalralio.data.bean.DataBinderMapperImpl());
    result.add(new com.jalralio.feature.foundation.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: TopBR.live_room_online_member_item_layout gives 2, and a view tagged
    // "layout/live_room_online_member_item_layout_0" yields a
    // LiveRoomOnlineMemberItemLayoutBinding.
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/live_room_members_dialog_fragment_layout_0".equals(tag)) {
            return new LiveRoomMembersDialogFragmentLayoutBinding(component, view);
          }
          // A view whose tag belongs to a different layout ends up here, and the message includes
          // the tag received.
          throw new IllegalArgumentException("The tag for live_room_members_dialog_fragment_layout is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/live_room_online_member_item_layout_0".equals(tag)) {
            return new LiveRoomOnlineMemberItemLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for live_room_online_member_item_layout is invalid. Received: " + tag);
        }
      }
    }
    // Ids that are not in layoutIds end here.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinderForViews(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    if (layoutIds.get(layoutId) > 0) {
      // Only the first root view's tag is checked before the null return.
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null returns early here; the equals calls below would also give false for it.
    if (tag == null) {
      return 0;
    }
    if ("layout/live_room_members_dialog_fragment_layout_0".equals(tag)) {
      return TopBR.live_room_members_dialog_fragment_layout;
    }
    if ("layout/live_room_online_member_item_layout_0".equals(tag)) {
      return TopBR.live_room_online_member_item_layout;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // This module declares no binding variables of its own; dependencies resolve the names.
    return null;
  }
}
