/*
 * Applies a hide-tab event by walking the full tab list and matching each tab by key against the
 * event's list and against the shown tabs. Matched tabs are hidden for HideNone and put back in
 * full-list order for HidePartial. Tabs the event does not name are left alone. Afterwards the
 * view model's selected tab is selected again and the fragment tries to click the bag.
 */
package com.obrovan.gift_panel.giftpanel.ui

import app.gift.model.HideTabState
import app.gift.model.HideTabType
import kotlinx.coroutines.flow.FlowCollector

class TabListCollector(
    private val fragment: SendGiftMessagePanelFragment,
) : FlowCollector<HideTabState> {
    suspend fun updateTabs(hideState: HideTabState) {
        fragment.totalGiftTabList.forEachIndexed { totalIndex, tab ->

            val hideTab =
                hideState.list.firstOrNull { item -> item.key == tab.key }

            // This chain yields the non-null match, so the HidePartial branch after the elvis runs
            // only when this branch did not.
            hideTab?.takeIf {
                hideState.type is HideTabType.HideNone
            }?.also {
                fragment.currShowGiftTabList.firstOrNull { item -> item.key == tab.key }?.also {
                    let {
                        val currIndex =
                            fragment.currShowGiftTabList.indexOfFirst { it.key == tab.key }
                        fragment.hideTab(currIndex, tab.key)
                    }
                }
            } ?: hideTab?.takeIf {
                hideState.type is HideTabType.HidePartial
            }?.also {
                if (fragment.currShowGiftTabList.firstOrNull { item -> item.key == tab.key } == null) {
                    // With total [A, B, C] and shown [A, C], restoring B counts only A as shown
                    // before it, so B goes in at index 1.
                    val showIndex = fragment.totalGiftTabList.take(totalIndex).count { prev ->
                        fragment.currShowGiftTabList.any { item -> item.key == prev.key }
                    }
                    fragment.mTabLayoutManager?.restoreTab(position = totalIndex, key = tab.key, at = showIndex)
                    fragment.currShowGiftTabList.add(showIndex, tab)
                }
            }
        }

        val index =
            fragment.currShowGiftTabList.indexOfFirst { tab -> tab.key == fragment.viewModel.selectedTabKey }
        if (index >= 0) {
            fragment.mTabLayoutManager?.selectTab(position = index)
        }
        fragment.attemptPerformClickBag()
    }

    override suspend fun emit(value: HideTabState) {
        updateTabs(value)
    }
}
