/*
 * Collects the live room's avatar decoration flow into a collector bound to this member card
 * dialog.
 */
package com.obrovan.core.liveroom.ui.membercard

class AvatarDecorateCollectCoroutine(private val dialog: LiveMemberCardDialog) {
    suspend fun run() {
        dialog.liveRoomViewModel.avatarDecorateFlow.collect(AvatarDecorateCollector(dialog))
    }
}
