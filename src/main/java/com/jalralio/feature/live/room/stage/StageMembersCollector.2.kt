package com.jalralio.feature.live.room.stage

import kotlinx.coroutines.flow.FlowCollector
import app.live.stage.LiveRoomStageModule
import app.live.model2.LiveMember

/**
 * 麦上成员变化时，按当前麦位成员与其守护成员更新 CP 动效。
 */
class StageMembersCollector(
    private val fragment: LiveRoomPresenterFragment,
) : FlowCollector<List<LiveMember>> {
    private suspend fun updateStageMembers(value: List<LiveMember>) {
        // An unchanged list returns early, and the stored list is replaced only on a change.
        if (!fragment.hasStageMembersChanged(fragment.lastStageMembers, value)) {
            return
        }
        fragment.lastStageMembers = value

        // This is the member on this fragment's mic. The guard is the member whose title equals
        // its user id.
        val currentMember = value.find { it.mic.index() == fragment.micId.toInt() }
        val guardMember = value.find { token ->
            token.member.title == currentMember?.member?.userId
        }
        val roomInfo = fragment.mRoomViewModel.liveRoom()
        val mode = roomInfo?.mode ?: 0

        LiveRoomStageModule.getLogger().d(
            fragment.TAG,
            "currentMember = ${currentMember?.member?.userId}, guardMember = ${guardMember?.member?.userId}, mode = $mode"
        )

        if (guardMember != null) {
            val cpLayerCode: Int
            val cpAssistUrl: String?

            if (mode == 105) {
                cpLayerCode = currentMember?.member?.avatarFrameLevel ?: 0
                cpAssistUrl = currentMember?.member?.avatarFrame
            } else {
                cpLayerCode = currentMember?.member?.nameplateLevel ?: 0
                cpAssistUrl = currentMember?.member?.nameplate
            }

            when {
                // A level wins over the URL, so level 3 plays "3". With neither, nothing plays and
                // nothing is stopped.
                cpLayerCode > 0 -> {
                    fragment.playCpEffect("$cpLayerCode")
                }

                !cpAssistUrl.isNullOrEmpty() -> {
                    fragment.playImgCpEffect(cpAssistUrl)
                }
            }
        } else {
            fragment.stopCpEffect()
        }
    }

    override suspend fun emit(value: List<LiveMember>) {
        updateStageMembers(value)
    }
}
