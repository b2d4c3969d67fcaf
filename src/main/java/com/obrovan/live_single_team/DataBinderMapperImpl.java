/*
 * Builds data bindings for three single-team layouts. The static block maps each layout resource
 * id to a local index from 1 to 3, and the single-view getDataBinder turns a layout id into that
 * index, checks the root view's tag and constructs the binding class for it. collectDependencies
 * lists six mappers from other modules, while the array overload and the tag and BR-id conversions
 * build or resolve nothing.
 */
package com.obrovan.live_single_team;

import app.res.primary.LayoutIds;

import live.ui.binding.SingleTeamMainBindingImpl;
import live.ui.binding.SvgaEffectBindingImpl;
import live.ui.binding.TeamStatusBindingImpl;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Capacity 3 matches the three puts in the static block; the map is static, so all instances
   * share it.
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(3);

  static {
    // Indexes start at 1 since get returns 0 for an absent key, which the lookups read as a layout
    // this mapper does not handle.
    layoutIdMap.put(LayoutIds.singleTeamMain, 1);
    layoutIdMap.put(LayoutIds.singleTeamLiveBtnFragment, 2);
    layoutIdMap.put(LayoutIds.teamStatus, 3);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.cynovo.jalralio.data.relation.DataBinderMapperImpl());
    result.add(new com.pelvinix.jalralio.config.setting.DataBinderMapperImpl());
    result.add(new com.obrovan.core.live.base.DataBinderMapperImpl());
    result.add(new com.obrovan.data.live.DataBinderMapperImpl());
    result.add(new com.obrovan.data.member_info.DataBinderMapperImpl());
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
      // The index picks the expected tag. For example, LayoutIds.singleTeamLiveBtnFragment gives
      // 2, a root tagged "layout/single_team_live_btn_fragment_0" yields SvgaEffectBindingImpl,
      // and any other non-null tag throws IllegalArgumentException quoting it.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/join_single_team_effect_view_0".equals(tag)) {
            return new SingleTeamMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for join_single_team_effect_view is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/single_team_live_btn_fragment_0".equals(tag)) {
            return new SvgaEffectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for single_team_live_btn_fragment is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/single_team_up_level_view_0".equals(tag)) {
            return new TeamStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for single_team_up_level_view is invalid. Received: " + tag);
        }
      }
    }
    // Null is returned only for a layoutId missing from the map, since each mapped index either
    // returns a binding or throws.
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
      final Object tag = views[0].getTag();
      if(tag == null) {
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
