/*
 * Binds two layouts of this module to ContentBindingImpl and ProfileBindingImpl. layoutIds
 * converts the layout resource id to index 1 or 2. getDataBinder constructs the binding only when
 * the view's tag equals the expected string for that index. The dependency list, the tag-to-id
 * lookup and the id-to-name conversion return an empty list, 0 and null.
 */
package com.jalralio.feature.live.room1v1;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.List;

import app.res.primary.LayoutIds;

import app.ui.binding9.ContentBindingImpl;
import app.ui.binding9.ProfileBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout resource ids to the internal binding indices used below.
  public static final SparseIntArray layoutIds = new SparseIntArray(2);

  static {
    // Index 0 stays unused because SparseIntArray.get returns 0 for ids outside this table, which
    // getDataBinder treats as not owned.
    layoutIds.put(LayoutIds.live_1v1_match_fragment_layout, 1);
    layoutIds.put(LayoutIds.live_1v1_match_video_fragment_layout, 2);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The app's merged mapper (androidx.databinding.DataBinderMapperImpl) adds each module's mapper itself.
    return new ArrayList<DataBinderMapper>();
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: LayoutIds.live_1v1_match_video_fragment_layout maps to 2, so a view tagged
    // "layout/live_1v1_match_video_fragment_layout_0" gets a ProfileBindingImpl.
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        // The tag is read only for ids this mapper owns.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/live_1v1_match_fragment_layout_0".equals(tag)) {
            return new ContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_1v1_match_fragment_layout is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/live_1v1_match_video_fragment_layout_0".equals(tag)) {
            return new ProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_1v1_match_video_fragment_layout is invalid. Received: " + tag);
        }
      }
    }
    // Null for any layout id this mapper does not own.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    if (layoutIds.get(layoutId) > 0) {
      // Only views[0] is checked, and a view that passes still gets null.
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
