/*
 * Resolves four of this module's layouts to typed binding classes, and returns ten mappers from
 * other modules as dependencies. layoutIds turns a layout resource id into an index from 1 to 4.
 * getDataBinder switches on that index and builds the binding only after the root view's tag
 * matches the expected string. An id outside the table leads to a null result rather than an
 * exception.
 */
package com.jalralio.feature.live.room.stage;

import app.res.primary.LayoutIds;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import app.ui.binding5.DialogLiveSignBinding;
import app.ui.binding5.DialogLiveSignWinBinding;
import app.ui.binding5.ItemLiveSignDialogSurpriseBoxBinding;
import app.ui.binding5.FrameBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout resource ids to the internal binding indices used below.
  public static final SparseIntArray layoutIds = new SparseIntArray(4);

  static {
    // The index, not the resource id, selects the switch case. Index 0 stays unused because
    // SparseIntArray.get returns 0 for unknown ids.
    layoutIds.put(LayoutIds.dialog_live_sign, 1);
    layoutIds.put(LayoutIds.dialog_live_sign_win, 2);
    layoutIds.put(LayoutIds.item_live_sign_dialog_surprise_box, 3);
    layoutIds.put(LayoutIds.room_video_pip_frame_fragment, 4);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 10 matches the ten mappers added. Each call allocates new instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.cynovo.jalralio.data.relation.DataBinderMapperImpl());
    result.add(new com.pelvinix.jalralio.config.setting.DataBinderMapperImpl());
    result.add(new com.obrovan.core.live.base.DataBinderMapperImpl());
    result.add(new com.obrovan.data.live.DataBinderMapperImpl());
    result.add(new com.obrovan.data.member_info.DataBinderMapperImpl());
    result.add(new com.obrovan.data.message.DataBinderMapperImpl());
    result.add(new com.obrovan.data.wallet.DataBinderMapperImpl());
    result.add(new com.jalralio.data.bean.DataBinderMapperImpl());
    result.add(new com.jalralio.feature.foundation.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: LayoutIds.room_video_pip_frame_fragment yields 4, and a view tagged
    // "layout/room_video_pip_frame_fragment_0" gets a FrameBindingImpl.
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        // The null-tag check runs only for ids this mapper owns; other ids go straight to the null
        // return.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/dialog_live_sign_0".equals(tag)) {
            return new DialogLiveSignBinding(component, view);
          }
          // A known layout whose view carries the wrong tag throws, reporting the tag it received,
          // instead of returning null.
          throw new IllegalArgumentException("The tag for dialog_live_sign is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/dialog_live_sign_win_0".equals(tag)) {
            return new DialogLiveSignWinBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_live_sign_win is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/item_live_sign_dialog_surprise_box_0".equals(tag)) {
            return new ItemLiveSignDialogSurpriseBoxBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_live_sign_dialog_surprise_box is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/room_video_pip_frame_fragment_0".equals(tag)) {
            return new FrameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for room_video_pip_frame_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Null means the layout id is not in layoutIds.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinderForViews(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    if (layoutIds.get(layoutId) > 0) {
      // Only views[0] is inspected, and every path that does not throw ends in null.
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
