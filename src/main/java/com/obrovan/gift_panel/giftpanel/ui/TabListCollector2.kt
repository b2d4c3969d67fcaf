package com.obrovan.gift_panel.giftpanel.ui

import app.gift.model.HideTabState
import app.gift.model.HideTabType as TabHideType
import kotlinx.coroutines.flow.FlowCollector

/* ---------- Tab 显隐 ---------- */
suspend fun SendGiftPanelFragmentB.collectTabList() {
    viewModel.giftPanelEvent.collect(TabListCollector2(this))
}

class TabListCollector2(
    private val fragment: SendGiftPanelFragmentB
) : FlowCollector<HideTabState> {

    override suspend fun emit(value: HideTabState) {
        refreshTabs(value)
    }

    private fun refreshTabs(l: HideTabState) {
        for ((index, i) in fragment.totalGiftTabList.withIndex()) {
            // Tabs whose key is absent from l.list are never touched, whatever the type.
            val first = l.list.firstOrNull { it.key == i.key }
            if (first != null) {
                if (l.type is TabHideType.HideNone) {
                    if (fragment.currShowGiftTabList.any { it.key == i.key }) {
                        fragment.currShowGiftTabList.indexOfFirst { it.key == i.key }.takeIf { it >= 0 }?.let {
                            fragment.hideTab(it, i.key)
                        }
                    }
                } else if (l.type is TabHideType.HidePartial) {
                    if (fragment.currShowGiftTabList.none { it.key == i.key }) {
                        // Inserts after the shown tabs that precede it in totalGiftTabList, so the
                        // position never exceeds the size of currShowGiftTabList.
                        val pos = fragment.totalGiftTabList.take(index).count { t ->
                            fragment.currShowGiftTabList.any { it.key == t.key }
                        }
                        fragment.mTabLayoutManager?.restoreTab(index, i.key, pos)
                        fragment.currShowGiftTabList.add(pos, i)
                    }
                }
            }
        }

        // 初始化选中的tab
        fragment.currShowGiftTabList.indexOfFirst { it.key == fragment.viewModel.selectedTabKey }
            .takeIf { it >= 0 }
            ?.let {
                // Selection is looked up again by key because the removals and insertions above
                // shift positions.
                fragment.mTabLayoutManager?.selectTab(it)
            }

        // 看礼物袋使用
        fragment.attemptPerformClickBag()
    }
}
