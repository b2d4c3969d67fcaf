/*
 * Supplies the binding for a single layout, view_empty. getDataBinder turns
 * MessageBaseBindingIds.VIEW_EMPTY into local index 1 through INTERNAL_LAYOUT_ID_LOOKUP, requires
 * the root view's tag to be layout/view_empty_0, and builds a ViewEmptyBinding. Other ids return
 * null, and the View[] overload never builds a binding. getLayoutId and convertBrIdToString answer
 * 0 and null for every input.
 */
package com.pelvinix.jalralio.feature.message.base;

import messagebaselayout.MessageBaseBindingIds;

import messagebasebinding.ViewEmptyBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The index is 1, not 0, because the lookup's get returns 0 for unknown ids, and 0 is read as an
   * id not handled here.
   */
  private static final int LAYOUT_VIEWEMPTY = 1;

  // Maps layout resource ids to this module's local binding index.
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(MessageBaseBindingIds.VIEW_EMPTY, LAYOUT_VIEWEMPTY);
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
        case  LAYOUT_VIEWEMPTY: {
          // Any other tag, including a non-String object, fails this equals and reaches the
          // IllegalArgumentException, which names the tag received.
          if ("layout/view_empty_0".equals(tag)) {
            return new ViewEmptyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_empty is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays give null; a known id with an untagged first view throws, and otherwise
    // the result is null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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
    result.add(new com.obrovan.data.member_info.DataBinderMapperImpl());
    result.add(new com.obrovan.data.message.DataBinderMapperImpl());
    result.add(new com.jalralio.data.bean.DataBinderMapperImpl());
    return result;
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
