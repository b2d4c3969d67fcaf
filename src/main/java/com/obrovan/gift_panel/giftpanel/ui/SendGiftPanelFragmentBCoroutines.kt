package com.obrovan.gift_panel.giftpanel.ui

/**
 * Two of the panel's collectors that no file beside it held, written from the view model's flows and the
 * fragment's members that nothing else fed.
 */

/** Each tick of the bag's countdown rebinds the bag's rows, which show each gift's remaining time. */
internal suspend fun countdownCoroutine(fragment: SendGiftPanelFragmentB) {
    fragment.viewModel.giftBagTime.collect {
        val bag = fragment.childFragmentManager.findFragmentByTag(GiftBagFragment::class.java.simpleName)
        (bag as? GiftBagFragment)?.updateGiftBag(fragment.viewModel.giftBagState.value.getGiftBags())
    }
}

/** The selected gift's lucky-data page: its entrance shows while the gift has one. */
internal suspend fun luckyDataEntranceCoroutine(fragment: SendGiftPanelFragmentB) {
    fragment.viewModel.luckyInfo.collect { fragment.showLuckyDataEntrance(it?.luckyDataUrl ?: "") }
}
