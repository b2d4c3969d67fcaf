/*
 * For each emitted tab state, finds that tab's position among the shown tabs by key and turns on
 * its badge there.
 */
package com.obrovan.gift_panel.giftpanel.ui

import app.gift.model.GiftPanelTabState
import kotlinx.coroutines.flow.FlowCollector

class SelectedTabCollector(
    private val fragment: SendGiftMessagePanelFragment,
) : FlowCollector<GiftPanelTabState> {
    suspend fun selectCurrentTab(tabState: GiftPanelTabState) {
        // 查找index
        val index: Int =
            fragment.currShowGiftTabList.indexOfFirst { item -> item.key == tabState.key }
        // No badge is set when the key is not shown (index -1) or when that tab is already the
        // current item.
        if (index >= 0 && (fragment.mTabLayoutManager?.currentItem != index)) {
            fragment.mTabLayoutManager?.setBadgeVisible(index = index, isShow = true)
        }
    }

    override suspend fun emit(value: GiftPanelTabState) {
        selectCurrentTab(value)
    }
}
