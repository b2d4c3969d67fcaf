/*
 * Creates the bindings for the two follow-message layouts, the screen and its list item, and names
 * four dependency mappers for all other layouts. getDataBinder turns a layout id into index 1 or
 * 2, requires the root tag to equal the layout's "layout/<name>_0" string, and builds the matching
 * binding. An unknown id returns null, and a known id with a missing or mismatched tag throws. The
 * multi-root overload, getLayoutId and convertBrIdToString produce no bindings or ids.
 */
package com.jalralio.feature.message.follow;

import app.res.primary.LayoutIds;

import app.ui.binding2.MessageListBindingImpl;
import app.ui.binding2.UserAvatarBindingImpl;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper{
    // Maps layout resource ids to the local indexes used by getDataBinder.
    public static final SparseIntArray layoutIds;

    static {
        // Two entries at indexes 1 and 2. Index 0 stays free because SparseIntArray.get returns 0
        // for an id it does not hold.
        layoutIds = new SparseIntArray(2);
        layoutIds.put(LayoutIds.activity_message_follow, 1);
        layoutIds.put(LayoutIds.item_message_follow_list, 2);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Four mappers, the capacity given, which cover the layouts and binding ids that come from
        // the shared message and data modules.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.cynovo.jalralio.data.relation.DataBinderMapperImpl());
        result.add(new com.pelvinix.jalralio.feature.message.base.DataBinderMapperImpl());
        result.add(new com.obrovan.data.message.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Example: a row inflated from item_message_follow_list is tagged
            // "layout/item_message_follow_list_0". It maps to index 2 and gets a
            // UserAvatarBindingImpl. The same id with any other tag throws
            // IllegalArgumentException.
            switch(localizedLayoutId) {
                case  1: {
                    if("layout/activity_message_follow_0".equals(tag)) {
                        return new MessageListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_message_follow is invalid. Received: " + tag);
                }
                case  2: {
                    if("layout/item_message_follow_list_0".equals(tag)) {
                        return new UserAvatarBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_message_follow_list is invalid. Received: " + tag);
                }
            }
        }
        // This happens only for an id that is not one of the two layouts, since both indexes have
        // a case that returns or throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        // Reached only with at least one root. It validates the first root's tag and then returns
        // null for every id.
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
    public int getLayoutId(String tag) {
        // Always 0 for any tag, the "not found" value.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
