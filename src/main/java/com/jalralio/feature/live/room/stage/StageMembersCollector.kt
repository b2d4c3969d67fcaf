/*
 * Plays or stops a CP effect on a seat whenever the list of stage members changes.
 * StageMembersCollector2 feeds the guest fragment's seatListFlow into StageMembersHandler, and
 * StageMembersCollector serves the presenter fragment directly as a FlowCollector; both follow the
 * same steps. Each emission is compared with the fragment's lastStageMembers and ignored when
 * hasStageMembersChanged reports no change. Otherwise the list is stored, the member on the
 * fragment's micId is found, and a guard member whose title equals that member's userId decides
 * between playing an effect and stopping it.
 */
package com.jalralio.feature.live.room.stage

import kotlinx.coroutines.flow.FlowCollector
import app.live.model2.LiveMember
import app.live.stage.LiveRoomStageModule

/**
 * 舞台成员收集器
 */
class StageMembersCollector2(private val fragment: LiveRoomGuestFragment) {

    suspend fun collect() {
        fragment.mRoomViewModel.seatListFlow.collect(StageMembersHandler(fragment))
    }

    /**
     * 舞台成员处理器
     */
    class StageMembersHandler(
        private val fragment: LiveRoomGuestFragment
    ) : FlowCollector<List<LiveMember>> {

        override suspend fun emit(liveMembers: List<LiveMember>) {
            // lastStageMembers is replaced only after a change is detected, so an unchanged list
            // neither replays nor stops the effect.
            if (fragment.hasStageMembersChanged(fragment.lastStageMembers, liveMembers)) {
                fragment.lastStageMembers = liveMembers

                val currentMember = liveMembers.firstOrNull { it.mic.micId == fragment.micId }
                // The guard is a seated member whose title holds the current member's userId; the
                // second condition keeps the current member from counting as its own guard.
                val guardMember = liveMembers.firstOrNull {
                    it.member.title == currentMember?.member?.userId &&
                            it.member.userId != currentMember?.member?.userId
                }

                // Without a room snapshot the mode is 0, which takes the nameplate branch.
                val mode = fragment.mRoomViewModel.currentRoomSnapshot()?.mode ?: 0
                LiveRoomStageModule.logger.d(
                    fragment.TAG,
                    "currentMember = ${currentMember?.member?.userId}, guardMember = ${guardMember?.member?.userId}, mode = $mode"
                )

                if (guardMember != null && currentMember != null) {

                    // mode 105 uses the avatar frame, other modes the nameplate
                    val (cpLevel, cpImg) = if (mode == 105) {
                        val cpLevel = currentMember.member?.avatarFrameLevel ?: 0
                        val cpImg = currentMember.member?.avatarFrame
                        cpLevel to cpImg
                    } else {
                        val cpLevel = currentMember.member?.nameplateLevel ?: 0
                        val cpImg = currentMember.member?.nameplate
                        cpLevel to cpImg
                    }

                    // A positive level wins over the image: level 3 calls playCpEffect("3") even
                    // when an image is set. The image plays only when the level is 0 or less and
                    // the string is non-empty; with neither, nothing plays and the running effect
                    // is not stopped.
                    if (cpLevel > 0) {
                        fragment.playCpEffect(cpLevel.toString())
                    } else if (!cpImg.isNullOrEmpty()) {
                        fragment.playImgCpEffect(cpImg)
                    }

                } else {
                    // The effect stops when either the current member or its guard is missing from
                    // the list.
                    fragment.stopCpEffect()
                }
            }
        }
    }
}

/**
 * 麦上成员变化时，按当前麦位成员与其守护成员更新 CP 动效。
 */
class StageMembersCollector(
    private val fragment: LiveRoomPresenterFragment,
) : FlowCollector<List<LiveMember>> {
    private suspend fun updateStageMembers(value: List<LiveMember>) {
        if (!fragment.hasStageMembersChanged(fragment.lastStageMembers, value)) {
            return
        }
        fragment.lastStageMembers = value

        // The fragment's micId is converted with toInt() before it is compared with each seat's
        // micId.
        val currentMember = value.find { it.mic.micId == fragment.micId.toInt() }
        // This match does not exclude the current member itself, so a member whose title equals
        // its own userId counts as its guard.
        val guardMember = value.find { token ->
            token.member.title == currentMember?.member?.userId
        }
        val roomInfo = fragment.mRoomViewModel.currentRoomSnapshot()
        val mode = roomInfo?.mode ?: 0

        LiveRoomStageModule.getLogger().d(
            fragment.TAG,
            "currentMember = ${currentMember?.member?.userId}, guardMember = ${guardMember?.member?.userId}, mode = $mode"
        )

        // Only the guard is checked here. When currentMember is null, both values below fall back
        // to 0 and null, so neither effect plays and stopCpEffect is not called.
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
                // With level 2, playCpEffect receives "2"; the image branch runs only for a level
                // of 0 or less.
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
