package com.obrovan.gift_panel.giftpanel.ui

class GiftBagStateCoroutine(
    private val fragment: SendGiftMessagePanelFragment,
) {

    suspend fun run() {
        fragment.viewModel.giftBagStateFlow.collect(GiftBagStateCollector(fragment))
    }
}
