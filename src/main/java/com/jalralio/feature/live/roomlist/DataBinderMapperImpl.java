/*
 * Holds no layouts of its own and only contributes nine dependency mappers from other modules.
 * Because layoutIds is empty, every lookup in it returns 0. Neither getDataBinder overload ever
 * reads a tag, and both return null. getLayoutId and convertBrIdToString return a fixed 0 and
 * null.
 */
package com.jalralio.feature.live.roomlist;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  // This module declares no bound layouts, so the lookup stays empty.
  public static final SparseIntArray layoutIds = new SparseIntArray(0);


  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call returns a new list of new mapper instances. The capacity of 9 matches the entries
    // added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.pelvinix.jalralio.config.setting.DataBinderMapperImpl());
    result.add(new com.obrovan.data.ab.DataBinderMapperImpl());
    result.add(new com.obrovan.data.live.DataBinderMapperImpl());
    result.add(new com.obrovan.data.member_info.DataBinderMapperImpl());
    result.add(new com.obrovan.live.view.banner.DataBinderMapperImpl());
    result.add(new com.jalralio.data.bean.DataBinderMapperImpl());
    result.add(new com.jalralio.feature.foundation.DataBinderMapperImpl());
    result.add(new com.evdevik.data.analysis.ext.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The result is always 0 here because the table is empty.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Null or empty arrays return before the table lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    if (layoutIds.get(layoutId) > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
