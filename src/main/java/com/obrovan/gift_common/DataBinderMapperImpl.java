/*
 * Acts as this package's binding mapper chiefly to link other packages' mappers into lookup: it
 * answers null for any layout, while its dependency list brings in the base-adapters mapper and
 * those of core.live.base, data.live and data.member_info. Tag lookup and id-to-name conversion
 * return 0 and null.
 */
package com.obrovan.gift_common;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * No layouts are registered here, so both forms of getDataBinder always return null;
 * only collectDependencies contributes, naming four further mappers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Kept empty; because SparseIntArray.get yields 0 for a missing key, the localizedLayoutId > 0
     * branches cannot run.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(0);

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent mapper, View view,
            int layoutId) {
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
    public ViewDataBinding getDataBinder(DataBindingComponent mapper,
            View[] view, int layoutId) {
        // A null or zero-length array returns null before view[0] is touched.
        if(view == null || view.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Sized for the four mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.obrovan.core.live.base.DataBinderMapperImpl());
        result.add(new com.obrovan.data.live.DataBinderMapperImpl());
        result.add(new com.obrovan.data.member_info.DataBinderMapperImpl());
        return result;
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
