/*
 * Builds data bindings for the share module's dialog and list-item layouts. getDataBinder looks
 * the resource layout id up in layoutIds, validates the root view's tag and returns
 * DialogShareAppBinding or ItemShareAppBinding. collectDependencies lists the mappers of the base
 * adapters and member_info modules. The reverse lookups give fixed answers: 0 from getLayoutId for
 * any tag and null from convertBrIdToString.
 */
package com.jalralio.feature.share.app;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.primary.LayoutIds;

import sharebinding.DialogShareAppBinding;
import sharebinding.ItemShareAppBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Holds two entries, local numbers 1 and 2, and each must line up with a switch case in
   * getDataBinder.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(2);

  static {
    layoutIds.put(LayoutIds.layoutDialogShareApp, 1);
    layoutIds.put(LayoutIds.layoutItemShareApp, 2);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.obrovan.data.member_info.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown id reads as 0, skips the switch and ends at return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if("layout/dialog_share_app_0".equals(tag)) {
            return new DialogShareAppBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_share_app is invalid. Received: " + tag);
        }
        // Example: layoutItemShareApp maps to 2, so a root tagged "layout/item_share_app_0" yields
        // ItemShareAppBinding, and any other tag throws IllegalArgumentException.
        case  2: {
          if("layout/item_share_app_0".equals(tag)) {
            return new ItemShareAppBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_share_app is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and every path then returns null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Gives 0 even for the two tags getDataBinder accepts, so no tag resolves back to a layout
    // through this mapper.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
