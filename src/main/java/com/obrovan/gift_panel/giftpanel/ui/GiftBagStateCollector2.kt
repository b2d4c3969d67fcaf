package com.obrovan.gift_panel.giftpanel.ui

import app.gift.model.GiftBagState
import kotlinx.coroutines.flow.FlowCollector
import gift.panel.featureKey

class GiftBagStateCollector2(
    private val fragment: SendGiftPanelFragmentB
) : FlowCollector<GiftBagState> {

    override suspend fun emit(value: GiftBagState) {
        handleGiftBagState(value)
    }

    private fun handleGiftBagState(a: GiftBagState) {
        featureKey.i(fragment.TAG,"giftBagState = ${a::class.simpleName}")
        // Only RefreshedState passes true as the third argument. EmptyState still passes on its
        // enabled and visible flags, with an empty list.
        when (a) {
            is GiftBagState.UnsetState ->{
                // UnsetState hides the bag instead of showing an empty one.
                fragment.hideGiftBag()
            }
            is GiftBagState.EmptyState -> {
                fragment.showGiftBag(a.enabled, emptyList(), false,a.visible)
            }
            is GiftBagState.LoadedState -> {
                fragment.showGiftBag(a.enabled, a.giftBagInfos, false,a.visible)
            }

            is GiftBagState.RefreshedState -> {
                fragment.showGiftBag(a.enabled, a.giftBagInfos, true,a.visible)
            }
        }
    }
}
