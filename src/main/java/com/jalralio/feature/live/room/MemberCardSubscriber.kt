/*
 * Opens the member card dialog on the fragment's child fragment manager for each member id that
 * the room view model emits.
 */
package com.jalralio.feature.live.room

import com.obrovan.core.liveroom.ui.membercard.LiveMemberCardDialog
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows the member card dialog for each requested member.
 */
@Suppress("unused")
class MemberCardSubscriber(
    private val fragment: LiveRoomFragment,
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        showMemberCard(value)
    }

    private suspend fun showMemberCard(memberId: String?) {
        // The id is forwarded unchanged, null included.
        LiveMemberCardDialog.show(memberId, "", "", fragment.childFragmentManager)
    }
}
