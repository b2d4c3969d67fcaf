/*
 * Builds data-binding objects for five follow-list and dialog layouts. getDataBinder turns a
 * layout resource id into a local index from 1 to 5 through INTERNAL_LAYOUT_ID_LOOKUP, checks that
 * the root view's tag is the exact string for that layout, and constructs the matching binding
 * class. getLayoutId works the other way, from a tag string back to the RelationLayoutRes id, so
 * the table and both switches must list the same five layouts. Unknown ids give null and unknown
 * tags give 0, and collectDependencies lists the mappers of eight other modules.
 */
package com.pelvinix.jalralio.feature.member.relation;

import ui.ad.ActivityFollowListBinding;
import ui.ad.FragmentChatFollowListBinding;
import ui.ad.FragmentFollowListBinding;
import ui.ad.ItemFollowListBinding;
import ui.ad.MemberCpBottomMoreDialogLayoutBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import relationlayout.RelationLayoutRes;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local indexes start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as an id this mapper does not handle; a new layout needs index 6, a put,
   * and a case in both switches.
   */
  private static final int LAYOUT_ACTIVITYFOLLOWLIST = 1;

  private static final int LAYOUT_FRAGMENTCHATFOLLOWLIST = 2;

  private static final int LAYOUT_FRAGMENTFOLLOWLIST = 3;

  private static final int LAYOUT_ITEMFOLLOWLIST = 4;

  private static final int LAYOUT_MEMBERCPBOTTOMMOREDIALOGLAYOUT = 5;

  // Maps layout resource ids to this module's local binding index.
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    // The field initialiser runs before this block in textual order, so the table exists when it
    // is filled; if two resource constants had the same value, the later put would replace the
    // earlier index.
    INTERNAL_LAYOUT_ID_LOOKUP.put(RelationLayoutRes.ACTIVITY_FOLLOW_LIST, LAYOUT_ACTIVITYFOLLOWLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(RelationLayoutRes.FRAGMENT_CHAT_FOLLOW_LIST, LAYOUT_FRAGMENTCHATFOLLOWLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(RelationLayoutRes.FRAGMENT_FOLLOW_LIST, LAYOUT_FRAGMENTFOLLOWLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(RelationLayoutRes.ITEM_FOLLOW_LIST, LAYOUT_ITEMFOLLOWLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(RelationLayoutRes.MEMBER_CP_BOTTOM_MORE_DIALOG_LAYOUT, LAYOUT_MEMBERCPBOTTOMMOREDIALOGLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: RelationLayoutRes.ITEM_FOLLOW_LIST gives 4, the view must be tagged
    // layout/item_follow_list_0, and an ItemFollowListBinding is returned; an id not in the table
    // gives 0 and skips straight to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A missing tag is caught before the switch, so it raises this RuntimeException rather than
      // a case's invalid-tag message.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch, but indexes 1 to 5 each have a case that returns or throws, so
      // the final null is reached only for ids absent from the table.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYFOLLOWLIST: {
          // equals is called on the literal, so only a String with exactly this text passes; any
          // other tag object reaches the throw, which names what was received.
          if ("layout/activity_follow_list_0".equals(tag)) {
            return new ActivityFollowListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_follow_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHATFOLLOWLIST: {
          if ("layout/fragment_chat_follow_list_0".equals(tag)) {
            return new FragmentChatFollowListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat_follow_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFOLLOWLIST: {
          if ("layout/fragment_follow_list_0".equals(tag)) {
            return new FragmentFollowListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_follow_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFOLLOWLIST: {
          if ("layout/item_follow_list_0".equals(tag)) {
            return new ItemFollowListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_follow_list is invalid. Received: " + tag);
        }
        case  LAYOUT_MEMBERCPBOTTOMMOREDIALOGLAYOUT: {
          if ("layout/member_cp_bottom_more_dialog_layout_0".equals(tag)) {
            return new MemberCpBottomMoreDialogLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for member_cp_bottom_more_dialog_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup; a known id whose first view has no tag
    // still throws, and otherwise this overload returns null.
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
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Example: layout/fragment_follow_list_0 returns RelationLayoutRes.FRAGMENT_FOLLOW_LIST, the
    // key the lookup maps to 3; null and unrecognised tags give 0.
    switch (tag) {
      case "layout/activity_follow_list_0":
        return RelationLayoutRes.ACTIVITY_FOLLOW_LIST;
      case "layout/fragment_chat_follow_list_0":
        return RelationLayoutRes.FRAGMENT_CHAT_FOLLOW_LIST;
      case "layout/fragment_follow_list_0":
        return RelationLayoutRes.FRAGMENT_FOLLOW_LIST;
      case "layout/item_follow_list_0":
        return RelationLayoutRes.ITEM_FOLLOW_LIST;
      case "layout/member_cp_bottom_more_dialog_layout_0":
        return RelationLayoutRes.MEMBER_CP_BOTTOM_MORE_DIALOG_LAYOUT;
      default:
        return 0;
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // This mapper records no binding id names; null lets the other mappers answer.
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list is built on each call, and its capacity of 8 matches the eight mappers added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.cynovo.jalralio.data.relation.DataBinderMapperImpl());
    result.add(new com.pelvinix.jalralio.config.setting.DataBinderMapperImpl());
    result.add(new com.obrovan.data.live.DataBinderMapperImpl());
    result.add(new com.obrovan.data.member_info.DataBinderMapperImpl());
    result.add(new com.obrovan.data.message.DataBinderMapperImpl());
    result.add(new com.jalralio.data.bean.DataBinderMapperImpl());
    result.add(new com.jalralio.feature.foundation.DataBinderMapperImpl());
    return result;
  }
}
