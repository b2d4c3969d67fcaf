/*
 * Holds a list of avatar decoration updates so that the dialog's update method can be applied to
 * it in one call; the collector runs it on the main thread.
 */
package com.obrovan.core.liveroom.ui.membercard

import com.obrovan.core.liveroom.repo.bean.AvatarDecorateUpdate

class UpdateAvatarDecoratesCoroutine(
    private val dialog: LiveMemberCardDialog,
    private val avatarDecorateUpdateList: List<AvatarDecorateUpdate>
) {
    fun run() {
        dialog.updateAvatarDecorates(avatarDecorateUpdateList)
    }
}
