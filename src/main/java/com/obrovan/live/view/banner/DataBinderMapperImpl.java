/*
 * Builds data bindings for two banner layouts. The static block maps their resource ids to local
 * indexes 1 and 2, and the single-view getDataBinder converts a layout id to that index, checks
 * the root view's tag and constructs the matching binding class. The array overload and the tag
 * and BR-id conversions build or resolve nothing.
 */
package com.obrovan.live.view.banner;

import app.res2.BannerLayoutIds;

import app.binding3.VideoRoomBannerBindingImpl;
import app.binding3.BannerPagerBindingImpl;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  public static final SparseIntArray layoutIdMap = new SparseIntArray(2);

  static {
    // Indexes start at 1 because SparseIntArray.get returns 0 for an unknown key, and the lookups
    // treat 0 as a layout this mapper does not own.
    layoutIdMap.put(BannerLayoutIds.bannerLiveFragment, 1);
    layoutIdMap.put(BannerLayoutIds.videoBannerPager, 2);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.obrovan.core.live.base.DataBinderMapperImpl());
    result.add(new com.obrovan.data.live.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // For example, layoutId BannerLayoutIds.videoBannerPager gives index 2, and a root tagged
      // "layout/banner_pager_0" yields a BannerPagerBindingImpl; any other non-null tag raises
      // IllegalArgumentException naming the received tag.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/banner_live_fragment_0".equals(tag)) {
            return new VideoRoomBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for banner_live_fragment is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/banner_pager_0".equals(tag)) {
            return new BannerPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for banner_pager is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Even for a mapped layout, only the first view's tag is checked, and null is returned
      // afterwards.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }
}
