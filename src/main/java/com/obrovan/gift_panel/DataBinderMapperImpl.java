/*
 * Resolves a layout id to its generated binding for the gift panel: getDataBinder(View) maps the
 * id through INTERNAL_LAYOUT_ID_LOOKUP to a local constant, reads the root view's tag, and builds
 * the binding only when the tag names the matching layout. Only two ids are put in the lookup,
 * MenuIds.itemGift and MenuIds.giftPanel, so only the ItemGiftBinding and GiftPanelBindingImpl
 * cases can be reached and every other id returns null. The array form checks the first view's tag
 * but never builds a binding. collectDependencies lists six further mappers for the framework to
 * query.
 */
package com.obrovan.gift_panel;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

//import app.gift.databinding.CommonGiftListFragmentBinding;
//import app.gift.databinding.GiftBagListFragmentBinding;
//import app.gift.databinding.GiftItemViewBLayoutBinding;
import app.gift.databinding.GiftPanelBindingImpl;
import app.gift.databinding.ItemGiftBinding;
//import app.gift.databinding.GiftRelationItemBinding;
//import app.gift.databinding.GiftRelationPopBinding;
//import app.gift.databinding.RelationGiftListFragmentBinding;
//import app.gift.databinding.RelationGiftPopFragmentBinding;
//import app.gift.databinding.RepeatClickBindingImpl;

import java.util.ArrayList;
import java.util.List;

// Only the panel (send_gift_panel_fragment_b) and its grid cell (gift_item_view_b_layout, bound by ItemGiftBinding)
// have their bindings in the build; the other layouts, their bindings and the mappers of packages not in the build stay
// commented out until theirs are.
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for an unknown id, and
   * getDataBinder treats anything not above 0 as not this mapper's layout.
   */
  private static final int LAYOUT_COMMONGIFTLISTFRAGMENT = 1;

  private static final int LAYOUT_FRAGMENTRELATIONGIFTLIST = 2;

  private static final int LAYOUT_FRAGMENTRELATIONGIFTPOP = 3;

  private static final int LAYOUT_GIFTBAGLISTFRAGMENT = 4;

  private static final int LAYOUT_GIFTITEMVIEWBLAYOUT = 5;

  private static final int LAYOUT_GIFTRELATIONITEM = 6;

  private static final int LAYOUT_GIFTRELATIONPOP = 7;

  private static final int LAYOUT_SENDGIFTPANELFRAGMENTB = 8;

  private static final int LAYOUT_YIDUIITEMGIFTVIEW = 9;

  /**
   * Keyed by the id passed to getDataBinder and valued by the local constants above; capacity 9
   * covers every constant, though only two puts run.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
//    INTERNAL_LAYOUT_ID_LOOKUP.put(giftres.R.layout.common_gift_list_fragment, LAYOUT_COMMONGIFTLISTFRAGMENT);
//    INTERNAL_LAYOUT_ID_LOOKUP.put(giftres.R.layout.fragment_relation_gift_list, LAYOUT_FRAGMENTRELATIONGIFTLIST);
//    INTERNAL_LAYOUT_ID_LOOKUP.put(giftres.R.layout.fragment_relation_gift_pop, LAYOUT_FRAGMENTRELATIONGIFTPOP);
//    INTERNAL_LAYOUT_ID_LOOKUP.put(giftres.R.layout.gift_bag_list_fragment, LAYOUT_GIFTBAGLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.design.MenuIds.itemGift, LAYOUT_GIFTITEMVIEWBLAYOUT);
//    INTERNAL_LAYOUT_ID_LOOKUP.put(giftres.R.layout.gift_relation_item, LAYOUT_GIFTRELATIONITEM);
//    INTERNAL_LAYOUT_ID_LOOKUP.put(giftres.R.layout.gift_relation_pop, LAYOUT_GIFTRELATIONPOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.design.MenuIds.giftPanel, LAYOUT_SENDGIFTPANELFRAGMENTB);
//    INTERNAL_LAYOUT_ID_LOOKUP.put(giftres.R.layout.yidui_item_gift_view, LAYOUT_YIDUIITEMGIFTVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: an id that was never put yields 0, skips the whole branch and the method returns
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a registered id, a view without a tag is a hard failure rather than a null result,
      // since the tag is what confirms the layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Given the two puts in the static block, only LAYOUT_GIFTITEMVIEWBLAYOUT and
      // LAYOUT_SENDGIFTPANELFRAGMENTB can be selected here.
      switch(localizedLayoutId) {
        case  LAYOUT_COMMONGIFTLISTFRAGMENT: {
          if ("layout/common_gift_list_fragment_0".equals(tag)) {
//            return new CommonGiftListFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for common_gift_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRELATIONGIFTLIST: {
          if ("layout/fragment_relation_gift_list_0".equals(tag)) {
//            return new RelationGiftListFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_relation_gift_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRELATIONGIFTPOP: {
          if ("layout/fragment_relation_gift_pop_0".equals(tag)) {
//            return new RelationGiftPopFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_relation_gift_pop is invalid. Received: " + tag);
        }
        case  LAYOUT_GIFTBAGLISTFRAGMENT: {
          if ("layout/gift_bag_list_fragment_0".equals(tag)) {
//            return new GiftBagListFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for gift_bag_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_GIFTITEMVIEWBLAYOUT: {
          // The layout is gift_item_view_b_layout but its binding class is ItemGiftBinding; a tag
          // such as "layout/gift_item_view_b_layout_1" fails this exact comparison and throws.
          if ("layout/gift_item_view_b_layout_0".equals(tag)) {
            return new ItemGiftBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for gift_item_view_b_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_GIFTRELATIONITEM: {
          if ("layout/gift_relation_item_0".equals(tag)) {
//            return new GiftRelationItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for gift_relation_item is invalid. Received: " + tag);
        }
        case  LAYOUT_GIFTRELATIONPOP: {
          if ("layout/gift_relation_pop_0".equals(tag)) {
//            return new GiftRelationPopBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for gift_relation_pop is invalid. Received: " + tag);
        }
//        // These two layouts bind to GiftPanelBindingImpl and RepeatClickBindingImpl, not to
        // classes named after the layouts.
        case  LAYOUT_SENDGIFTPANELFRAGMENTB: {
          // equals is called on the literal, so a tag that is not a String simply fails the
          // comparison and reaches the throw instead of causing a ClassCastException.
          if ("layout/send_gift_panel_fragment_b_0".equals(tag)) {
            return new GiftPanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for send_gift_panel_fragment_b is invalid. Received: " + tag);
        }
        case  LAYOUT_YIDUIITEMGIFTVIEW: {
          if ("layout/yidui_item_gift_view_0".equals(tag)) {
//            return new RepeatClickBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yidui_item_gift_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; even for a registered id with a tag present the
      // method still returns null, so no multi-root binding comes from this mapper.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Six mappers are added; the initial capacity of 8 only sizes the backing array.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.pelvinix.jalralio.config.setting.DataBinderMapperImpl());
    result.add(new com.obrovan.core.live.base.DataBinderMapperImpl());
    result.add(new com.obrovan.data.ab.DataBinderMapperImpl());
    result.add(new com.obrovan.data.live.DataBinderMapperImpl());
    result.add(new com.obrovan.data.member_info.DataBinderMapperImpl());
//    result.add(new com.obrovan.gift_common.DataBinderMapperImpl());
//    result.add(new com.obrovan.live.view.banner.DataBinderMapperImpl());
    return result;
  }

  @Override
  public int getLayoutId(String tag) {
    // Tag-to-id lookup is not supported here: every tag gives 0.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
