/*
 * Resolves Android data-binding classes for this module's layouts. A static table maps each layout
 * resource id to a small index starting at 1. getDataBinder checks the root view's tag against the
 * expected string before it builds the matching binding. A layout that is not in the table yields
 * null, while a registered layout whose view has no tag or a mismatched tag throws.
 * collectDependencies returns the mappers of other modules, which the data-binding framework can
 * use for layouts this mapper does not handle.
 */
package com.obrovan.core.live.base;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.res.primary.LayoutIds;

import app.binding5.RoomMainBindingImpl;
import app.binding5.LiveStatusBinding;
import app.binding5.LiveCardContentBinding;
import app.binding5.StateTextContentBinding;
// import binding.ViewMsgFloatHintBindingImpl;
// The float hint binding is not in the build yet: its lines stay commented out until it is.

public class DataBinderMapperImpl extends DataBinderMapper {
    // Maps layout resource ids to the internal binding index used below
    public static final SparseIntArray layoutIds;

    static {
        // The capacity of 5 is only an initial size; the array grows if more entries are put.
        SparseIntArray sparseIntArray = new SparseIntArray(5);
        layoutIds = sparseIntArray;
        // Indices begin at 1 because 0 is what the lookup returns for an unregistered id.
        sparseIntArray.put(LayoutIds.dialog_live_member_detail, 1);
        sparseIntArray.put(LayoutIds.item_live_member_dialog_title_wall, 2);
        sparseIntArray.put(LayoutIds.live_item_side_room, 3);
        sparseIntArray.put(LayoutIds.live_member_card_relation_gift_item, 4);
        // sparseIntArray.put(LayoutIds.view_msg_float_hint, 5);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A new instance of each module mapper is built on every call. The capacity of 9 matches
        // the nine entries added.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(9);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.cynovo.jalralio.data.relation.DataBinderMapperImpl());
        arrayList.add(new com.pelvinix.jalralio.config.setting.DataBinderMapperImpl());
        arrayList.add(new com.obrovan.data.ab.DataBinderMapperImpl());
        arrayList.add(new com.obrovan.data.live.DataBinderMapperImpl());
        arrayList.add(new com.obrovan.data.member_info.DataBinderMapperImpl());
        arrayList.add(new com.obrovan.data.message.DataBinderMapperImpl());
        arrayList.add(new com.jalralio.data.bean.DataBinderMapperImpl());
        arrayList.add(new com.jalralio.feature.foundation.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int i) {
        // SparseIntArray.get yields 0 for a layout id not in the table, so only the ids
        // registered above pass the check.
        int i2 = layoutIds.get(i);
        if (i2 > 0) {
            Object tag = view.getTag();
            if (tag != null) {
                // The tag must equal the layout name prefixed with "layout/" and suffixed with
                // "_0". For example, tag "layout/live_item_side_room_0" under index 3 yields
                // LiveCardContentBinding, while any other tag under that index throws, so no
                // mismatched binding class is built. Only indices 1 to 4 are in the table, so no
                // other index reaches this chain.
                if (i2 == 1) {
                    if ("layout/dialog_live_member_detail_0".equals(tag)) {
                        return new RoomMainBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_live_member_detail is invalid. Received: " + tag);
                } else if (i2 == 2) {
                    if ("layout/item_live_member_dialog_title_wall_0".equals(tag)) {
                        return new LiveStatusBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_live_member_dialog_title_wall is invalid. Received: " + tag);
                } else if (i2 == 3) {
                    if ("layout/live_item_side_room_0".equals(tag)) {
                        return new LiveCardContentBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for live_item_side_room is invalid. Received: " + tag);
                } else if (i2 == 4) {
                    if ("layout/live_member_card_relation_gift_item_0".equals(tag)) {
                        return new StateTextContentBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for live_member_card_relation_gift_item is invalid. Received: " + tag);
                }
                // else if (i2 == 5) {
                //     if ("layout/view_msg_float_hint_0".equals(tag)) {
                //         return new ViewMsgFloatHintBindingImpl(dataBindingComponent, view);
                //     }
                //     throw new IllegalArgumentException("The tag for view_msg_float_hint is invalid. Received: " + tag);
            } else {
                // A registered layout whose root view has no tag is an error here, not a null
                // result.
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] viewArr, int i) {
        // This overload never builds a binding. It returns null for a null or empty array, for an
        // unregistered layout, or when the first view has a tag. It throws only when a registered
        // layout's first view has no tag.
        if (viewArr == null || viewArr.length == 0 || layoutIds.get(i) <= 0 || viewArr[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        // Every tag maps to 0, so this mapper gives no reverse lookup from tag to layout id.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // No BR id names are provided; every id maps to null.
        return null;
    }
}
