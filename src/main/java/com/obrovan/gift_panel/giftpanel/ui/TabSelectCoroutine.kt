/*
 * For each selected tab from the view model, finds its position by key in the fragment's current
 * tab list and shows that tab's badge unless the tab layout is already on it.
 */
package com.obrovan.gift_panel.giftpanel.ui

import app.gift.model.GiftPanelTabState
import kotlinx.coroutines.flow.FlowCollector

/* ---------- 当前选中 Tab ---------- */
suspend fun SendGiftPanelFragmentB.collectTabSelect() {
    viewModel.selectedTab.collect(TabSelectCollector(this))
}

class TabSelectCollector(
    private val fragment: SendGiftPanelFragmentB
) : FlowCollector<GiftPanelTabState> {

    override suspend fun emit(value: GiftPanelTabState) {
        scrollToSelectedTab(value)
    }

    private fun scrollToSelectedTab(d: GiftPanelTabState) {
        // An index of -1 (key not in the list) stops at takeIf with no change.
        fragment.currShowGiftTabList.indexOfFirst { it.key == d.key }
            .takeIf { it >= 0 }
            ?.let { tabIndex ->
                if (fragment.mTabLayoutManager == null || fragment.mTabLayoutManager!!.currentItem != tabIndex) {
                    fragment.mTabLayoutManager?.setBadgeVisible(tabIndex, true)
                }
            }
    }
}
