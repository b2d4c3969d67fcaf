package com.obrovan.gift_panel.giftpanel.ui

class PanelThemeCoroutine(
    private val fragment: SendGiftMessagePanelFragment,
) {
    suspend fun run() {
        fragment.viewModel.panelThemeFlow.collect(PanelThemeCollector(fragment))
    }
}
