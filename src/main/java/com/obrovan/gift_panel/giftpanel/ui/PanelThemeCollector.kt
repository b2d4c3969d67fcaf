/*
 * Applies each emitted panel theme to the fragment. A null emission is ignored, so the theme
 * applied last stays in place.
 */
package com.obrovan.gift_panel.giftpanel.ui

import app.gift.model.GiftPanelThemeState
import kotlinx.coroutines.flow.FlowCollector

class PanelThemeCollector(
    private val fragment: SendGiftMessagePanelFragment,
) : FlowCollector<GiftPanelThemeState?> {
    suspend fun applyTheme(theme: GiftPanelThemeState?) {
        theme?.let { fragment.setPanelTheme(it) }
    }

    override suspend fun emit(value: GiftPanelThemeState?) {
        applyTheme(value)
    }
}
