/*
 * Owns no layouts and serves only to name five dependency mappers, the base adapters and four data
 * modules, for the data-binding lookup. layoutIds is empty, so both getDataBinder overloads return
 * null without reading a tag. getLayoutId and convertBrIdToString return 0 and null for any input.
 */
package com.jalralio.feature.moment.common;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper{
    // This module has no layouts of its own, so the map stays empty.
    public static final SparseIntArray layoutIds;

    static {
        layoutIds = new SparseIntArray(0);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // These five mappers are this module's whole contribution. The moment display mapper lists
        // this one among its own dependencies.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.cynovo.jalralio.data.relation.DataBinderMapperImpl());
        result.add(new com.obrovan.data.ab.DataBinderMapperImpl());
        result.add(new com.obrovan.data.member_info.DataBinderMapperImpl());
        result.add(new com.jalralio.data.bean.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // The empty map makes this 0 for any id, so the result is null whatever tag the view
        // carries.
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
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            // A null or empty array returns null before the empty lookup, which would return null
            // anyway.
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

  @Override
  public String convertBrIdToString(int localId) {
    // Null for every id, as no binding-id names are held here.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Always 0, the same "not found" value as an absent layoutIds key.
    return 0;
  }
}
