/*
 * Supplies the gift-play package's single binding: getDataBinder(View) turns
 * GiftPlayBindingIds.fragment_gift_play into local id 1, requires the view's tag to be
 * "layout/fragment_gift_play_0", and returns a new FragmentGiftPlayBinding. Any other id returns
 * null, a missing tag throws RuntimeException and a different tag throws IllegalArgumentException.
 * collectDependencies adds the base-adapters, core.live.base, data.live and data.member_info
 * mappers.
 */
package com.obrovan.gift_play;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import playbinding.FragmentGiftPlayBinding;
import playres.GiftPlayBindingIds;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Starts at 1 because SparseIntArray.get returns 0 for unregistered ids, which the > 0 test
   * reads as not handled here.
   */
  private static final int LAYOUT_FRAGMENTGIFTPLAY = 1;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(GiftPlayBindingIds.fragment_gift_play, LAYOUT_FRAGMENTGIFTPLAY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTGIFTPLAY: {
          if ("layout/fragment_gift_play_0".equals(tag)) {
            return new FragmentGiftPlayBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gift_play is invalid. Received: " + tag);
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
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Even with a tag on the first view, the array form returns null, so this layout is bound only
    // through the single-view method.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.obrovan.core.live.base.DataBinderMapperImpl());
    result.add(new com.obrovan.data.live.DataBinderMapperImpl());
    result.add(new com.obrovan.data.member_info.DataBinderMapperImpl());
    return result;
  }

  /**
   * Tag-to-id lookup is not supported: every tag yields 0.
   */
  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
