package com.jalralio.feature.live.room.stage

import app.account.AccountManager
import app.live.model2.LiveMember
import kotlinx.coroutines.flow.FlowCollector

internal class MicStatusCollector(private val fragment: RoomVideoPipFrameFragment) : FlowCollector<List<LiveMember>> {
    override suspend fun emit(members: List<LiveMember>) {
        // Matches the member whose id equals AccountManager.uid. No match, including an empty
        // list, passes null, which the fragment treats as off mic.
        val micMember = members.firstOrNull { it.member.id == AccountManager.uid }
        fragment.updateMicStatus(micMember)
    }

}
