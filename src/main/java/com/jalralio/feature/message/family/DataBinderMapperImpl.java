/*
 * Contributes no layouts of its own. Its part in data binding is to name fourteen mappers from
 * other modules so that layouts used here resolve through them. Both getDataBinder overloads look
 * up an empty map, always get 0 and return null, so this module never reads a view's tag.
 */
package com.jalralio.feature.message.family;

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
        // The capacity of 14 equals the number of mappers added. The list reaches the message base
        // and detail modules, the live modules and the shared data modules.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(14);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.cynovo.jalralio.data.relation.DataBinderMapperImpl());
        result.add(new com.pelvinix.jalralio.config.setting.DataBinderMapperImpl());
        result.add(new com.pelvinix.jalralio.feature.message.base.DataBinderMapperImpl());
        result.add(new com.pelvinix.jalralio.feature.message.detail.DataBinderMapperImpl());
        result.add(new com.obrovan.core.live.base.DataBinderMapperImpl());
        result.add(new com.obrovan.data.ab.DataBinderMapperImpl());
        result.add(new com.obrovan.data.live.DataBinderMapperImpl());
        result.add(new com.obrovan.data.member_info.DataBinderMapperImpl());
        result.add(new com.obrovan.data.message.DataBinderMapperImpl());
        result.add(new com.obrovan.live.view.banner.DataBinderMapperImpl());
        result.add(new com.jalralio.data.bean.DataBinderMapperImpl());
        result.add(new com.jalralio.data.operation.DataBinderMapperImpl());
        result.add(new com.jalralio.feature.foundation.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // With an empty map this is always 0, so even a root with a null tag returns null here
        // instead of throwing.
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
        // A null or empty array returns null at once. Otherwise the lookup gives 0 and the result
        // is null as well.
        if(views == null || views.length == 0) {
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
}
