/*
 * Builds the data-binding object for a view inflated from one of this module's fifteen
 * conversation layouts and lists the other modules' mappers so that their layouts resolve too. A
 * layout resource id is first turned into a local index through layoutIds. The root view's tag is
 * then checked against the exact string expected for that layout, and the matching binding class
 * is constructed. An id that is not in the map gives null, which lets the caller try another
 * mapper. A known id with a missing or wrong tag throws instead.
 */
package com.jalralio.feature.message.conversation;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.primary.LayoutIds;

import app.ui.binding8.ActivityNoticeBindingImpl;
import app.ui.binding8.BannerBindingImpl;
import app.ui.binding8.ChatListBindingImpl;
import app.ui.binding8.DefaultConversationBindingImpl;
import app.ui.binding8.FamilySquareBindingImpl;
import app.ui.binding8.FollowsFansBindingImpl;
import app.ui.binding8.FriendFootprintBindingImpl;
import app.ui.binding8.GridBindingImpl;
import app.ui.binding8.HeaderInfoBindingImpl;
import app.ui.binding8.ListItemBindingImpl;
import app.ui.binding8.MediaCardBindingImpl;
import app.ui.binding8.NormalConversationBindingImpl;
import app.ui.binding8.NotificationConversationBindingImpl;
import app.ui.binding8.PagerBindingImpl;
import app.ui.binding8.TabPagerBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper{
    // Maps layout resource ids to the local indexes used by getDataBinder.
    public static final SparseIntArray layoutIds;

    static {
        // The capacity of 15 matches the fifteen entries. Indexes start at 1 because
        // SparseIntArray.get returns 0 for an absent key, so 0 can only mean "not a layout of this
        // module".
        layoutIds = new SparseIntArray(15);
        layoutIds.put(LayoutIds.fragment_banner, 1);
        layoutIds.put(LayoutIds.fragment_conversation, 2);
        layoutIds.put(LayoutIds.fragment_message_notify_open, 3);
        layoutIds.put(LayoutIds.fragment_tab_conversation, 4);
        layoutIds.put(LayoutIds.item_banner, 5);
        layoutIds.put(LayoutIds.item_conversaion_friend_footprint, 6);
        layoutIds.put(LayoutIds.item_conversation_activity_notice, 7);
        layoutIds.put(LayoutIds.item_conversation_default, 8);
        layoutIds.put(LayoutIds.item_conversation_family_square, 9);
        layoutIds.put(LayoutIds.item_conversation_follows_fans, 10);
        layoutIds.put(LayoutIds.item_conversation_normal, 11);
        layoutIds.put(LayoutIds.item_conversation_notification, 12);
        layoutIds.put(LayoutIds.item_conversation_recent_visitor, 13);
        layoutIds.put(LayoutIds.item_conversation_say_hi, 14);
        layoutIds.put(LayoutIds.item_conversation_system, 15);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 9 equals the number of mappers added below. These are the mappers of the
        // modules this one depends on, and data binding consults them for layouts whose ids are
        // not in layoutIds here.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.cynovo.jalralio.data.relation.DataBinderMapperImpl());
        result.add(new com.pelvinix.jalralio.config.setting.DataBinderMapperImpl());
        result.add(new com.pelvinix.jalralio.feature.message.base.DataBinderMapperImpl());
        result.add(new com.obrovan.data.ab.DataBinderMapperImpl());
        result.add(new com.obrovan.data.member_info.DataBinderMapperImpl());
        result.add(new com.obrovan.data.message.DataBinderMapperImpl());
        result.add(new com.jalralio.data.bean.DataBinderMapperImpl());
        result.add(new com.jalralio.feature.foundation.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An id outside the fifteen gives 0, so the tag is never read and control falls through to
        // return null. For example, a layout owned by the foundation module gets null here and is
        // resolved by that module's mapper.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // Once the layout is known to belong here, a root without a tag is treated as an error
            // and throws rather than returning null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only the exact tag "layout/<layout name>_0". Any other tag on a
            // known layout throws IllegalArgumentException that quotes the received tag, so a view
            // is never bound to the wrong class.
            switch(localizedLayoutId) {
                case  1: {
                    if("layout/fragment_banner_0".equals(tag)) {
                        return new PagerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_banner is invalid. Received: " + tag);
                }
                case  2: {
                    // Example: a root inflated from fragment_conversation carries the tag
                    // "layout/fragment_conversation_0". Its id maps to index 2, and this returns a
                    // new ChatListBindingImpl.
                    if("layout/fragment_conversation_0".equals(tag)) {
                        return new ChatListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_conversation is invalid. Received: " + tag);
                }
                case  3: {
                    if("layout/fragment_message_notify_open_0".equals(tag)) {
                        return new GridBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_message_notify_open is invalid. Received: " + tag);
                }
                case  4: {
                    if("layout/fragment_tab_conversation_0".equals(tag)) {
                        return new TabPagerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_tab_conversation is invalid. Received: " + tag);
                }
                case  5: {
                    if("layout/item_banner_0".equals(tag)) {
                        return new BannerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_banner is invalid. Received: " + tag);
                }
                case  6: {
                    if("layout/item_conversaion_friend_footprint_0".equals(tag)) {
                        return new FriendFootprintBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_conversaion_friend_footprint is invalid. Received: " + tag);
                }
                case  7: {
                    if("layout/item_conversation_activity_notice_0".equals(tag)) {
                        return new ActivityNoticeBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_conversation_activity_notice is invalid. Received: " + tag);
                }
                case  8: {
                    if("layout/item_conversation_default_0".equals(tag)) {
                        return new DefaultConversationBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_conversation_default is invalid. Received: " + tag);
                }
                case  9: {
                    if("layout/item_conversation_family_square_0".equals(tag)) {
                        return new FamilySquareBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_conversation_family_square is invalid. Received: " + tag);
                }
                case  10: {
                    if("layout/item_conversation_follows_fans_0".equals(tag)) {
                        return new FollowsFansBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_conversation_follows_fans is invalid. Received: " + tag);
                }
                case  11: {
                    if("layout/item_conversation_normal_0".equals(tag)) {
                        return new NormalConversationBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_conversation_normal is invalid. Received: " + tag);
                }
                case  12: {
                    if("layout/item_conversation_notification_0".equals(tag)) {
                        return new NotificationConversationBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_conversation_notification is invalid. Received: " + tag);
                }
                case  13: {
                    if("layout/item_conversation_recent_visitor_0".equals(tag)) {
                        // The binding class names do not follow the layout names
                        // (item_conversation_recent_visitor yields HeaderInfoBindingImpl). To find
                        // the class a layout gets, read this switch rather than going by names.
                        return new HeaderInfoBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_conversation_recent_visitor is invalid. Received: " + tag);
                }
                case  14: {
                    if("layout/item_conversation_say_hi_0".equals(tag)) {
                        return new MediaCardBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_conversation_say_hi is invalid. Received: " + tag);
                }
                case  15: {
                    if("layout/item_conversation_system_0".equals(tag)) {
                        return new ListItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_conversation_system is invalid. Received: " + tag);
                }
            }
        }
        // This is reached only for an id that is absent from layoutIds, because every index from 1
        // to 15 has a case that either returns or throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, so views[0] is read only when at
        // least one root exists.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first root's tag is checked, and only for a layout this module owns.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // After the tag check this returns null for every id, so no binding here is built from
        // several root views.
        return null;
    }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for every id.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Returns 0 for every tag, which is the same value layoutIds gives for "not found".
    return 0;
  }
}
