/*
 * Resolves data bindings for the registration module's single mapped layout. getDataBinder turns a
 * resource layout id into a local case number through the static layoutIds table, checks the root
 * view's tag and constructs the matching binding class. collectDependencies gives the data-binding
 * runtime the mappers of other modules, so their layouts can be resolved as well. The view-array
 * overload returns null on every path, because no entry here is built from several root views.
 */
package com.jalralio.feature.register.register;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.NoLayoutDataBinderMapper;
import androidx.databinding.ViewDataBinding;

import app.res.primary.LayoutIds;

// import feature.viewbinding.RegisterGenderSelectorABinding;
// import feature.viewbinding.RegisterGenderSelectorBinding;
import feature.viewbinding.RegisterRecyclerBindingImpl;
// The gender selector views inflate the view binding viewbinding.GenderSelectorBinding; their data-binding lines
// stay commented out.

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends NoLayoutDataBinderMapper {
  /**
   * Maps resource layout ids to the local numbers used as case labels in getDataBinder; only one
   * entry is registered.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(3);

  static {
    // The value 1 must match the case label below; an id left out of this table reads as 0 and the
    // lookup returns null.
    layoutIds.put(LayoutIds.registerRecycler, 1);
    // layoutIds.put(LayoutIds.layoutGenderSelector, 2);
    // layoutIds.put(LayoutIds.layoutGenderSelectorA, 3);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 matches the five mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.pelvinix.jalralio.config.setting.DataBinderMapperImpl());
    result.add(new com.obrovan.data.ab.DataBinderMapperImpl());
    result.add(new com.obrovan.data.member_info.DataBinderMapperImpl());
    result.add(new com.jalralio.feature.foundation.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an id it does not hold, and the test below treats 0 as a
    // layout this mapper does not own.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A tagless root cannot be matched to a layout variant, so the call fails at once instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Example: a view whose layout id is registerRecycler maps to 1, and with this tag it
          // yields a RegisterRecyclerBindingImpl; any other tag throws below.
          if("layout/register_fragment_social_goals_0".equals(tag)) {
            return new RegisterRecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for register_fragment_social_goals is invalid. Received: " + tag);
        }
        // case  2: {
        //   if("layout/register_view_gender_selector_0".equals(tag)) {
        //     return new RegisterGenderSelectorBinding(component, view);
        //   }
        //   throw new IllegalArgumentException("The tag for register_view_gender_selector is invalid. Received: " + tag);
        // }
        // case  3: {
        //   if("layout/register_view_gender_selector_a_0".equals(tag)) {
        //     return new RegisterGenderSelectorABinding(component, view);
        //   }
        //   throw new IllegalArgumentException("The tag for register_view_gender_selector_a is invalid. Received: " + tag);
        // }
      }
    }
    // Reached for layout ids missing from layoutIds, which tells the caller this mapper has no
    // binding for them.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // A tagless first view for a mapped id is still rejected, but afterwards every path ends in
    // null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
