package com.obrovan.gift_panel.giftpanel.ui

import app.result2.Result
import gift.panel.getFeatureKey
import kotlinx.coroutines.flow.FlowCollector

/**
 * Pushes each loaded member list into the fragment. An error is only logged, so the members
 * already shown stay unchanged.
 */
internal class MembersStateCollector(
    private val fragment: SendGiftPanelFragmentB,
) : FlowCollector<Result<List<LiveMember>>> {

    private val logger get() = getFeatureKey()

    override suspend fun emit(membersState: Result<List<LiveMember>>) {
        handleMembersState(membersState)
    }

    private fun handleMembersState(membersState: Result<List<LiveMember>>) {
        // Any Result state other than Success or Error is ignored.
        when (membersState) {
            is Result.Success -> {
                fragment.setGiftMultiMember(membersState.data)
            }
            is Result.Error -> {
                logger.e(fragment.TAG, "membersState: ${membersState.message}")
            }
            else -> {
            }
        }
    }

}
