/*
 * Receives each GiftBagState from the fragment's view model and turns it into a hide or show call
 * on the fragment's gift bag. It logs the state's class name before acting.
 */
package com.obrovan.gift_panel.giftpanel.ui

import app.gift.model.GiftBagState
import kotlin.collections.emptyList
import kotlinx.coroutines.flow.FlowCollector
import gift.panel.featureKey

class GiftBagStateCollector(
    private val fragment: SendGiftMessagePanelFragment,
) : FlowCollector<GiftBagState> {
    /**
     * A GiftBagState subtype outside these four matches no branch, so the bag keeps whatever it
     * last showed.
     */
    suspend fun handleGiftBagState(state: GiftBagState) {
        featureKey.i(
            fragment.TAG, "giftBagState = ${state::class.simpleName}"
        )
        // Unset hides the bag; Empty shows it with no items; only Refreshed passes showTouchView = true.
        if (state is GiftBagState.UnsetState) {
            fragment.hideGiftBag()
        } else if (state is GiftBagState.EmptyState) {
            fragment.showGiftBag(state.enabled, emptyList(), showTouchView = false, state.visible)
        } else if (state is GiftBagState.LoadedState) {
            fragment.showGiftBag(state.enabled, state.giftBagInfos, showTouchView = false, state.visible)
        } else if (state is GiftBagState.RefreshedState) {
            fragment.showGiftBag(state.enabled, state.giftBagInfos, showTouchView = true, state.visible)
        }
    }

    override suspend fun emit(value: GiftBagState) {
        handleGiftBagState(value)
    }
}
