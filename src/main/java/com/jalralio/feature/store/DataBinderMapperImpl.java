/*
 * Creates data bindings for the store module's app-upgrade and evaluate dialogs. Resource layout
 * ids are translated through layoutIds into case numbers, the root view's tag is checked against
 * the expected string and the matching binding is constructed. getLayoutId does the reverse for
 * the same two tags and returns the resource id. The base adapters mapper is the only dependency
 * listed.
 */
package com.jalralio.feature.store;

import app.res.primary.LayoutIds;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import storebinding.DialogAppUpgradeBinding;
import storebinding.DialogEvaluateBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers 1 and 2 are the case labels of the switch in getDataBinder.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(2);

  static {
    layoutIds.put(LayoutIds.layoutDialogAppUpgrade, 1);
    layoutIds.put(LayoutIds.layoutDialogEvaluate, 2);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Ids missing from the table read as 0 and fall through to return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag is an error here, while an unmapped layout id is not.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if("layout/dialog_app_upgrade_0".equals(tag)) {
            return new DialogAppUpgradeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_app_upgrade is invalid. Received: " + tag);
        }
        case  2: {
          // Example: layoutDialogEvaluate maps to 2, and the tag "layout/dialog_evaluate_0"
          // produces a DialogEvaluateBinding; a tag such as "layout/dialog_evaluate_1" throws
          // instead.
          if("layout/dialog_evaluate_0".equals(tag)) {
            return new DialogEvaluateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_evaluate is invalid. Received: " + tag);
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
      // Only the first view's tag is checked, and this overload always ends in null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same answer as a tag that matches nothing.
    if (tag == null) {
      return 0;
    }
    // These strings must equal the tags tested in getDataBinder, so that a tag accepted there maps
    // back to the same resource id here.
    if ("layout/dialog_app_upgrade_0".equals(tag)) {
      return LayoutIds.layoutDialogAppUpgrade;
    }
    if ("layout/dialog_evaluate_0".equals(tag)) {
      return LayoutIds.layoutDialogEvaluate;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No binding variable names are known to this mapper.
    return null;
  }
}
