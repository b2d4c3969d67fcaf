/*
 * Decides from each seat list whether the member on this fragment's mic has a guard, and which CP
 * effect to play. Lists that hasStageMembersChanged judges unchanged are skipped. With both a
 * member and a guard, mode 105 reads the avatar frame level and url, while other modes read the
 * nameplate ones. Otherwise the CP effect stops.
 */
package com.jalralio.feature.live.game.ui

import app.live.model2.LiveMember
import app.ui.LOGGER
import kotlinx.coroutines.flow.FlowCollector

internal class StageMembersChangeHandler(
    private val fragment: LiveGameVideoFrameFragment
) : FlowCollector<List<LiveMember>> {
    override suspend fun emit(value: List<LiveMember>) {
        if (!fragment.hasStageMembersChanged(fragment.lastStageMembers, value)) {
            // 舞台成员没有发生变化
            return
        }
        // The list is stored before the checks below, so if the same list arrives again it is
        // skipped even when it played nothing.
        fragment.lastStageMembers = value

        val currentMember = value.find { it.mic.micId == fragment.mMicId }
        val currentUserId = currentMember?.member?.userId

        // A guard is another member whose title equals the current user's id.
        val guardMember = value.find {
            it.member.title == currentUserId && it.member.userId != currentUserId
        }
        val guardUserId = guardMember?.member?.userId

        val room = fragment.mRoomViewModel.currentRoomSnapshot()
        val mode = room?.mode ?: 0
        LOGGER.d(
            fragment.TAG,
            "currentMember = $currentUserId, guardMember = $guardUserId, mode = $mode"
        )
        if (guardMember != null && currentMember != null) {
            // For example, in mode 105 an avatarFrameLevel of 3 plays "3", and a level of 0 with a
            // non-empty frame url plays that image.
            val (level, url) = if (mode == 105)
                (currentMember.member?.avatarFrameLevel ?: 0) to currentMember.member?.avatarFrame
            else
                (currentMember.member?.nameplateLevel ?: 0) to currentMember.member?.nameplate
            // A level of 0 with no url leaves any running CP effect as it is.
            when {
                level > 0 -> {
                    fragment.playCpEffect(level.toString())
                }

                !url.isNullOrEmpty() -> {
                    fragment.playImgCpEffect(url)
                }

                else -> {}
            }
        } else {
            fragment.stopCpEffect()
        }
    }
}
