/*
 * Applies each non-null panel theme from the view model's sendGiftPanel flow to the fragment
 * through setPanelTheme.
 */
package com.obrovan.gift_panel.giftpanel.ui

import app.gift.model.GiftPanelThemeState
import kotlinx.coroutines.flow.FlowCollector

/* ---------- 主题 ---------- */
suspend fun SendGiftPanelFragmentB.collectTheme() {
    viewModel.sendGiftPanel.collect(ThemeCollector(this))
}

class ThemeCollector(
    private val fragment: SendGiftPanelFragmentB
) : FlowCollector<GiftPanelThemeState?> {

    override suspend fun emit(value: GiftPanelThemeState?) {
        applyTheme(value)
    }

    private fun applyTheme(e: GiftPanelThemeState?) {
        // A null emission makes no setPanelTheme call, so whatever theme was applied before stays.
        e?.let { fragment.setPanelTheme(it) }
    }
}
