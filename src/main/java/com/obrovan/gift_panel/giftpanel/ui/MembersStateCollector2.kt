package com.obrovan.gift_panel.giftpanel.ui

import kotlinx.coroutines.flow.FlowCollector
import app.result2.Result as Result2
import gift.panel.featureKey

/**
 * Pushes each loaded member list into the fragment. An error is only logged, so the members
 * already shown stay unchanged.
 */
internal class MembersStateCollector2(
    private val fragment: SendGiftPanelFragmentB,
) : FlowCollector<Result2> {

    private val logger get() = featureKey

    override suspend fun emit(membersState: Result2) {
        handleMembersState(membersState)
    }

    private fun handleMembersState(membersState: Result2) {
        // Any Result state other than Success or Error is ignored.
        when (membersState) {
            is Result2.Success -> {
                fragment.setGiftMultiMember(membersState.list)
            }
            is Result2.Error -> {
                logger.e(fragment.TAG, "membersState: ${membersState.msg}")
            }
            else -> {
            }
        }
    }

}
