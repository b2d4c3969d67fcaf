/*
 * Maps this module's layout ids to their data-binding classes in two steps. A static
 * SparseIntArray turns a global layout id into a local constant, and a switch then checks the root
 * view's tag against the expected "layout/<name>_0" string before building the binding. An id not
 * in the table gives null, so the framework can ask other mappers, while an owned id whose view
 * has a missing or wrong tag throws. The multi-view, tag-to-id and BR lookups have no entries
 * here.
 */
package com.pelvinix.jalralio.feature.home.recommend;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.primary.LayoutIds;

import ui.binding2.LargeLayoutBinding;
import ui.binding2.PlaceholderRecyclerBindingImpl;
import ui.binding2.RecommendHomeBindingImpl;
import ui.binding2.RecommendTabsBindingImpl;
import ui.binding2.StateTextConstraintBinding;
import ui.binding2.SwipeCardsBindingImpl;
import ui.binding2.ViewPager2TabsBindingImpl;

/**
 * Resolves the layout ids of the home module to their binding classes. Any id this module does not own
 * yields null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a key it does not hold,
   * and 0 therefore means an id this module does not own.
   */
  private static final int LAYOUT_RECOMMENDTABS = 1;
  private static final int LAYOUT_VIEWPAGER2TABS = 2;
  private static final int LAYOUT_PLACEHOLDERRECYCLER = 3;
  private static final int LAYOUT_SWIPECARDS = 4;
  private static final int LAYOUT_RECOMMENDCARDITEM = 5;
  private static final int LAYOUT_STATETEXT = 6;
  private static final int LAYOUT_RECOMMENDFRAGMENT = 7;

  /**
   * The capacity matches the seven entries. If two layout ids were equal, the later put would
   * overwrite the earlier one.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.recommendTabs, LAYOUT_RECOMMENDTABS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.viewPager2Tabs, LAYOUT_VIEWPAGER2TABS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.placeholder_recycler, LAYOUT_PLACEHOLDERRECYCLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.swipe_cards, LAYOUT_SWIPECARDS);
    // This entry is keyed by an id from app.module2.LayoutIds, and the view it maps must carry the
    // recommend_card_item tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.module2.LayoutIds.profile, LAYOUT_RECOMMENDCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.stateText, LAYOUT_STATETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.recommendFragment, LAYOUT_RECOMMENDFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: LayoutIds.swipe_cards gives 4, and a view tagged "layout/swipe_cards_0" then yields
    // a SwipeCardsBindingImpl; an unknown id gives 0 and falls through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Only owned ids reach this check, so a view inflated without binding tags fails loudly
      // instead of returning null.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag; any other tag throws with the received value, so the
      // layout id and the inflated view must agree.
      switch (localizedLayoutId) {
        case LAYOUT_RECOMMENDTABS: {
          if ("layout/recommend_tabs_0".equals(tag)) {
            return new RecommendTabsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recommend_tabs is invalid. Received: " + tag);
        }
        case LAYOUT_VIEWPAGER2TABS: {
          if ("layout/view_pager2_tabs_0".equals(tag)) {
            return new ViewPager2TabsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_pager2_tabs is invalid. Received: " + tag);
        }
        case LAYOUT_PLACEHOLDERRECYCLER: {
          if ("layout/placeholder_recycler_0".equals(tag)) {
            return new PlaceholderRecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for placeholder_recycler is invalid. Received: " + tag);
        }
        case LAYOUT_SWIPECARDS: {
          if ("layout/swipe_cards_0".equals(tag)) {
            return new SwipeCardsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for swipe_cards is invalid. Received: " + tag);
        }
        case LAYOUT_RECOMMENDCARDITEM: {
          if ("layout/recommend_card_item_0".equals(tag)) {
            return new LargeLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for recommend_card_item is invalid. Received: " + tag);
        }
        case LAYOUT_STATETEXT: {
          if ("layout/layout_ids_state_text_0".equals(tag)) {
            return new StateTextConstraintBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_ids_state_text is invalid. Received: " + tag);
        }
        case LAYOUT_RECOMMENDFRAGMENT: {
          if ("layout/recommend_fragment_0".equals(tag)) {
            return new RecommendHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recommend_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * None of these layouts is bound from several root views, so this overload always gives null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  /**
   * Every tag maps to 0, so a lookup of a layout id by tag finds nothing through this mapper.
   */
  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  /**
   * No BR ids are named here; every id gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
