/*
 * Maps fifteen member-area layouts to their data-binding classes. The static layoutIds table turns
 * each resource layout id into a local case number, and getDataBinder uses that number to choose a
 * branch, checks the root view's tag against the expected string and builds the binding. Numbers
 * 13 to 17 and 20 have no table entry, so those layouts read as 0 and the lookup returns null.
 * collectDependencies returns an empty list, and getLayoutId and convertBrIdToString give 0 and
 * null for any input.
 */
package com.jalralio.member.member_mine;

import app.res.primary.LayoutIds;

import app.mine.databinding.FragmentMyInviteBinding;
// import app.mine.databinding.ItemFeedbackAddImgBinding;
// import app.mine.databinding.ItemGoldBeanRecordBinding;
// import app.mine.databinding.ItemHostRecommendMemberBinding;
// import app.mine.databinding.ItemInviteUserTabBinding;
// import app.mine.databinding.ItemMonthTaskBinding;
import app.mine.databinding.ConstraintContentBinding;
import app.mine.databinding.RootConstraintBinding;
// import app.mine.databinding.StateTextConstraintBinding;
import app.mine.databinding.ImageTextLinearBinding;
import app.mine.databinding.CameraVerifyBindingImpl;
import app.mine.databinding.RefreshListBindingImpl;
import app.mine.databinding.SearchListBindingImpl;
import app.mine.databinding.StateImageTextBindingImpl;
import app.mine.databinding.StateImageGridBindingImpl;
import app.mine.databinding.StateConstraintGridBindingImpl;
import app.mine.databinding.StateTextRecyclerBindingImpl;
import app.mine.databinding.TabPagerBindingImpl;
import app.mine.databinding.AppBarPagerBindingImpl;
import app.mine.databinding.SpaceTextViewBindingImpl;
import app.mine.databinding.StateTextConstraintBindingImpl;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

// Only the face check, coin seller, gold bean records, host recommendation and cash-out layouts (cases 1-4, 6-10) have their
// bindings in the build; the
// other layouts and the mappers this one collects stay commented out until theirs are.

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The initial capacity is one slot per local number from 1 to 21, of which fifteen are filled.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(21);

  static {
    // Each value here is a case label in getDataBinder; if a value is changed without changing its
    // case, the layout falls through the switch and gets null.
    layoutIds.put(LayoutIds.layoutActivityAliveDetected, 1);
    layoutIds.put(LayoutIds.layoutActivityCoinsSeller, 2);
    layoutIds.put(LayoutIds.layoutActivityGoldBeanRecord, 3);
    layoutIds.put(LayoutIds.layoutActivityHostRecommend, 4);
    layoutIds.put(LayoutIds.layoutActivityInviteUser, 5);
    layoutIds.put(LayoutIds.layoutCoinsSellerTabItem, 6);
    layoutIds.put(LayoutIds.layoutDialogCashOut, 7);
    layoutIds.put(LayoutIds.layoutDialogHostRecommendInvite, 8);
    layoutIds.put(LayoutIds.layoutDialogTransferDetail, 9);
    layoutIds.put(LayoutIds.layoutDialogTransferResult, 10);
    layoutIds.put(LayoutIds.layoutFragmentMonthInvite, 11);
    // Entries 1 to 12 are consecutive; from here on the numbers skip the disabled entries instead
    // of being renumbered, which keeps each case label fixed.
    layoutIds.put(LayoutIds.layoutFragmentMyInvite, 12);
//    layoutIds.put(LayoutIds.layoutItemFeedbackAddImg, 13);
//    layoutIds.put(LayoutIds.layoutItemGoldBeanRecord, 14);
//    layoutIds.put(LayoutIds.layoutItemHostRecommendMember, 15);
//    layoutIds.put(LayoutIds.layoutItemInviteUserTab, 16);
//    layoutIds.put(LayoutIds.layoutItemMonthTask, 17);
    layoutIds.put(LayoutIds.layoutItemMyInvite, 18);
    // Number 19 follows 18 directly, and the next entry jumps to 21 past the disabled 20.
    layoutIds.put(LayoutIds.layoutItemMyInviteSeparator, 19);
//    layoutIds.put(LayoutIds.layoutItemQaGuide, 20);
    layoutIds.put(LayoutIds.layoutViewFloatingItem, 21);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Nothing is added, so no other module's layouts are reached through this mapper; the capacity
    // of 8 has no effect on the empty list.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
//    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
//    result.add(new com.pelvinix.jalralio.config.setting.DataBinderMapperImpl());
//    result.add(new com.obrovan.data.ab.DataBinderMapperImpl());
//    result.add(new com.obrovan.data.member_info.DataBinderMapperImpl());
//    result.add(new com.obrovan.data.message.DataBinderMapperImpl());
//    result.add(new com.obrovan.data.wallet.DataBinderMapperImpl());
//    result.add(new com.jalralio.data.bean.DataBinderMapperImpl());
//    result.add(new com.jalralio.feature.foundation.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown id reads as 0 here and goes straight to return null, without checking the tag.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A tagless root for a mapped id throws, which keeps it from being bound to the wrong
        // variant.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Example: layoutActivityAliveDetected maps to 1, so this tag yields a
          // CameraVerifyBindingImpl, while a tag such as "layout/activity_alive_detected_1"
          // reaches the throw below.
          if("layout/activity_alive_detected_0".equals(tag)) {
            return new CameraVerifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_alive_detected is invalid. Received: " + tag);
        }
        case  2: {
          // The binding class name differs from the layout name, so the tag check alone decides
          // which layout this branch accepts; any change must update both together.
          if("layout/activity_coins_seller_0".equals(tag)) {
            return new TabPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_coins_seller is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/activity_gold_bean_record_0".equals(tag)) {
            return new RefreshListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gold_bean_record is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/activity_host_recommend_0".equals(tag)) {
            return new SearchListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_host_recommend is invalid. Received: " + tag);
        }
        case  5: {
          // Case 5 and cases 11 and 12 have live table entries and branches, so these layouts
          // resolve just as the others do.
          if("layout/activity_invite_user_0".equals(tag)) {
            return new AppBarPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_invite_user is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/coins_seller_tab_item_0".equals(tag)) {
            return new SpaceTextViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for coins_seller_tab_item is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/dialog_cash_out_0".equals(tag)) {
            // The dialog_cash_out layout binds as StateTextConstraintBindingImpl; the
            // commented-out case 20 would bind a class of the same name without the Impl suffix.
            return new StateTextConstraintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_cash_out is invalid. Received: " + tag);
        }
        case  8: {
          if("layout/dialog_host_recommend_invite_0".equals(tag)) {
            return new StateImageTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_host_recommend_invite is invalid. Received: " + tag);
        }
        case  9: {
          if("layout/dialog_transfer_detail_0".equals(tag)) {
            return new StateImageGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_transfer_detail is invalid. Received: " + tag);
        }
        case  10: {
          if("layout/dialog_transfer_result_0".equals(tag)) {
            return new StateConstraintGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_transfer_result is invalid. Received: " + tag);
        }
        case  11: {
          // Case 11 is reached through the layoutFragmentMonthInvite entry and returns a
          // StateTextRecyclerBindingImpl for the matching tag.
          if("layout/fragment_month_invite_0".equals(tag)) {
            return new StateTextRecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_month_invite is invalid. Received: " + tag);
        }
        case  12: {
          if("layout/fragment_my_invite_0".equals(tag)) {
            // This is the only branch before 18 whose class carries no Impl suffix, matching the
            // live import at the top of the file.
            return new FragmentMyInviteBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_invite is invalid. Received: " + tag);
        }
//        case  13: {
//          if("layout/item_feedback_add_img_0".equals(tag)) {
//            return new ItemFeedbackAddImgBinding(component, view);
//          }
//          throw new IllegalArgumentException("The tag for item_feedback_add_img is invalid. Received: " + tag);
//        }
//        case  14: {
//          if("layout/item_gold_bean_record_0".equals(tag)) {
//            return new ItemGoldBeanRecordBinding(component, view);
//          }
//          throw new IllegalArgumentException("The tag for item_gold_bean_record is invalid. Received: " + tag);
//        }
//        case  15: {
//          if("layout/item_host_recommend_member_0".equals(tag)) {
//            return new ItemHostRecommendMemberBinding(component, view);
//          }
//          throw new IllegalArgumentException("The tag for item_host_recommend_member is invalid. Received: " + tag);
//        }
//        case  16: {
//          if("layout/item_invite_user_tab_0".equals(tag)) {
//            return new ItemInviteUserTabBinding(component, view);
//          }
//          throw new IllegalArgumentException("The tag for item_invite_user_tab is invalid. Received: " + tag);
//        }
//        case  17: {
//          if("layout/item_month_task_0".equals(tag)) {
//            return new ItemMonthTaskBinding(component, view);
//          }
//          throw new IllegalArgumentException("The tag for item_month_task is invalid. Received: " + tag);
//        }
        case  18: {
          // Local number 18 comes right after 12 among the live cases, since 13 to 17 have neither
          // table entries nor branches.
          if("layout/item_my_invite_0".equals(tag)) {
            return new ConstraintContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_invite is invalid. Received: " + tag);
        }
        case  19: {
          if("layout/item_my_invite_separator_0".equals(tag)) {
            // A root tagged "layout/item_my_invite_separator_0" whose layout id maps to 19 yields
            // a RootConstraintBinding; any other tag for that id throws.
            return new RootConstraintBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_invite_separator is invalid. Received: " + tag);
        }
//        case  20: {
//          if("layout/item_qa_guide_0".equals(tag)) {
//            return new StateTextConstraintBinding(component, view);
//          }
//          throw new IllegalArgumentException("The tag for item_qa_guide is invalid. Received: " + tag);
//        }
        case  21: {
          if("layout/view_floating_item_0".equals(tag)) {
            // Number 21 is the highest live case, and no table value is larger.
            return new ImageTextLinearBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_floating_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached for any layout id without a table entry, including the layouts behind the disabled
    // numbers.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The first view's tag is checked for mapped ids, but no layout here has a multi-view
      // branch, so the result is null either way.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Returns 0 for every tag, including those that getDataBinder accepts, so no tag maps back to
    // a layout through this mapper.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No binding variable id is translated to a name here, whatever value is passed.
    return null;
  }
}
