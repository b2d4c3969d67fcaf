package liveroom

import analytics.Analytics
import com.cynovo.jalralio.data.relation.constant.AddFriendType
import com.obrovan.core.game.GameModule
import com.obrovan.core.game.common.event.CloseGameEvent
import com.obrovan.core.liveroom.repo.bean.AbsControlMsg
import com.obrovan.core.liveroom.repo.bean.BreakRoleRoomMsg
import com.obrovan.core.liveroom.repo.bean.FriendGifEffectMsg
import com.obrovan.core.liveroom.repo.bean.FriendRequestMsg
import com.obrovan.core.liveroom.repo.bean.InvalidFlowCardMatching
import com.obrovan.core.liveroom.repo.bean.InviteConfig
import com.obrovan.core.liveroom.repo.bean.InviteToPrivateControlMsg
import com.obrovan.core.liveroom.repo.bean.KickoutMsg
import com.obrovan.core.liveroom.repo.bean.LiveGameClose
import com.obrovan.core.liveroom.repo.bean.LiveGameStart
import com.obrovan.core.liveroom.repo.bean.LiveLoadH5FunBean
import com.obrovan.core.liveroom.repo.bean.PrileTecEnd
import com.obrovan.core.liveroom.repo.bean.PrileTecScoreUpdate
import com.obrovan.core.liveroom.repo.bean.PrileTecStart
import com.obrovan.core.liveroom.repo.bean.LiveRoomBgMsg
import com.obrovan.core.liveroom.repo.bean.LiveRoomNewSignMsg
import com.obrovan.core.liveroom.repo.bean.LiveUpdateFriendInfoMsg
import com.obrovan.core.liveroom.repo.bean.MagicEmojiMsg
import com.obrovan.core.liveroom.repo.bean.ReceiveFlowCardCountdown
import com.obrovan.core.liveroom.repo.bean.ReceiveFlowCardEffect
import com.obrovan.core.liveroom.repo.bean.ReceiveInviteControlMsg
import com.obrovan.core.liveroom.repo.bean.ReceiveLiveCardMsg
import com.obrovan.core.liveroom.repo.bean.ReceiveLiveClosedMsg
import com.obrovan.core.liveroom.repo.bean.RelationGiftEffect
import com.obrovan.core.liveroom.repo.bean.RelationshipAgreeAndRefuseMsg
import com.obrovan.core.liveroom.repo.bean.ReplaceMicControlMsg
import com.obrovan.core.liveroom.repo.bean.SetAdminMsg
import com.obrovan.core.liveroom.repo.bean.ShowRelationBindMsg
import com.obrovan.core.liveroom.repo.bean.SwitchElopeRoomMsg
import com.obrovan.core.liveroom.repo.bean.TransRoomModeControlMsg
import com.obrovan.core.liveroom.repo.bean.UpdateGiftCountMsg
import com.obrovan.core.liveroom.repo.bean.UpdateMemberMsg
import com.obrovan.core.liveroom.repo.bean.UpdateMiraTorMsg
import com.obrovan.data.live.analysis.EventToMicSpeakerManager
import com.obrovan.data.live.constant.LiveMode
import app.effect.GiftEffectLocation
import app.base.EventBusUtil
import app.i18n.I18nResources
import kotlinx.coroutines.flow.FlowCollector
import live.base.LiveBaseFeature
import app.liveconfig.LiveConfigUtil
import number.toSafeLong
import res.ChatStringRes
import live.repo.LiveStreamState
import roomfinish.FinishReason
import roommode.isRelationRoom
import roommode.isThreeOrPrivate
import roommode.isUnionOrFamilyHall
import roommodel.EnterRoomParams
import app.router.Router
import storage.StorageManager
import text.StringUtil
import live.tracking.RoomImTracker
import app.core2.ActivityUtils
import utils.StringFormatter
import app.core2.TimeProvider
import app.core2.ToastUtils
import app.version.VersionChecker

/**
 * The live room's view model, declared in app.liveroom.ui.
 */
typealias LiveRoomViewModel = app.liveroom.ui.LiveRoomViewModel

    private class ControlMessageCollector(
        private val viewModel: LiveRoomViewModel
    ) : FlowCollector<AbsControlMsg> {

        /**
         * handleMessage runs before tracking, so the report reads the current room after this
         * message has acted. The early return for non-guests only leaves handleMessage, so that
         * message is still reported.
         */
        override suspend fun emit(msg: AbsControlMsg) {
            handleMessage(msg)
            // 每条消息处理完后都上报
            trackAndFinish(msg)
        }

        private suspend fun handleMessage(msg: AbsControlMsg) {
            // Every control message, including types not handled below, is forwarded to the H5
            // layer before any type dispatch.
            EventBusUtil.post(LiveLoadH5FunBean("h5ReceiveNimMessages", msg.json, viewModel.currentRoomSnapshot()))

            if (msg is ReceiveInviteControlMsg) {
                // 接收到邀请连麦
                val room = viewModel.currentRoomSnapshot()

                // The invite is acted on only when it targets the room currently shown.
                if (room != null && msg.roomId == room.roomId) {
                    viewModel.currentRoomSnapshot()?.let { currentRoom ->
                        val userId = viewModel.userRepo.getCurrentUser().member.id
                        val inviteConfig =
                            InviteConfig(
                                room = currentRoom,
                                currentUserId = userId,
                                micId = msg.micId,
                                micType = msg.micType,
                                level = -1,
                                free = msg.free,
                                cardId = viewModel.getCardRepo().getCardIdFlow().value,
                                inviteType = 0,
                            )
                        // In a three-person or private room, simplify == 1 sends the invite
                        // directly with type 1 instead of emitting it for the dialog.
                        if (currentRoom.isThreeOrPrivate() && msg.simplify == 1) {
                            EventToMicSpeakerManager.instance.track(EventToMicSpeakerManager.OnMicType.APPLY_MIC_BUTTON_CLICK)
                            viewModel.sendInvite(inviteConfig, 1)
                        } else {
                            EventToMicSpeakerManager.instance.track(EventToMicSpeakerManager.OnMicType.ACCEPT_CUPID_INROOM_INVITE_DIALOG)
                            viewModel.getInviteConfigFlow().emit(inviteConfig)
                        }
                    }
                }

            } else if (msg is TransRoomModeControlMsg) {

                // A user id that does not parse as Int becomes 0. The checks below compare that
                // re-stringified Int, not the raw id, against maleId and femaleId.
                val selfUserId = StringFormatter.format(viewModel.userRepo.getCurrentUser().member.id)
                    .toIntOrNull() ?: 0
                viewModel.getTracker().track("/feature/live/action/to_private") {
                    "live_id" with msg.liveId
                    "user_id" with selfUserId
                    "mode" with msg.mode
                    "room_id" with viewModel.currentRoomSnapshot()?.roomId
                }
                // Modes not listed here are ignored, but the to_private event above has already
                // been tracked.
                when (msg.mode) {
                    LiveMode.THREE_VIDEO_PRIVATE.value -> {
                        if (selfUserId.toString() != msg.maleId
                            && selfUserId.toString() != msg.femaleId
                            && !viewModel.isHost()
                        ) {  // 不是连麦嘉宾，直接结束房间
                            viewModel.finishOf("room_to_private")
                            Router.buildRoute("/close/quick_web").navigate()
                            // Returning here skips setKeepAliveOf and the room-mode emit for
                            // viewers who are not the host or either guest.
                            return
                        }
                        viewModel.setKeepAliveOf(false)
                        viewModel.getRoomModeControlFlow().emit(msg)
                    }

                    LiveMode.FAMILY_THREE.value, LiveMode.FAMILY_SIX.value -> {
                        viewModel.roomRepo.banUser(msg.liveId, msg.mode)
                        viewModel.getRoomModeControlFlow().emit(msg)
                    }

                    // In the locked family mode, only the female guest or the host stays. Everyone
                    // else finishes the room.
                    LiveMode.FAMILY_THREE_LOCKED.value -> {
                        if (selfUserId.toString() == msg.femaleId
                            || viewModel.isHost()
                        ) {
                            viewModel.roomRepo.banUser(msg.liveId, msg.mode)
                            viewModel.getRoomModeControlFlow().emit(msg)
                        } else {
                            viewModel.finishOf("family_trans_mode")
                        }
                    }

                    LiveMode.UNION_HALL.value, LiveMode.FAMILY_HALL.value -> {
                        val room = viewModel.currentRoomSnapshot()
                        // The old room is exited with closePage = false before entering the new
                        // mode, so the page stays open across the switch. Enter must come after
                        // exit.
                        viewModel.roomRepo.exitLiveRoom(room, reason = "trans_${msg.mode}_room", closePage = false)
                        viewModel.roomRepo.enterLiveRoom(
                            msg.mode,
                            msg.roomId.toSafeLong(),
                            msg.liveId,
                            EnterRoomParams(viewModel.getEnterRoomExt())
                        )
                        viewModel.getRoomModeControlFlow().emit(msg)
                    }
                }

            } else if (msg is InviteToPrivateControlMsg) {
                // Only non-hosts get the private invite. Missing fields are filled from the
                // current room. With no current room, roomId and liveId become the text "null".
                if (!viewModel.isHost()) {  // 不是主播
                    if (StringUtil.isEmpty(msg.roomId)) {
                        msg.roomId = viewModel.currentRoomSnapshot()?.roomId.toString()
                    }
                    if (StringUtil.isEmpty(msg.liveId)) {
                        msg.liveId = viewModel.currentRoomSnapshot()?.liveId.toString()
                    }
                    // A mode of 0 is treated as unset.
                    if (msg.mode == 0) {
                        msg.mode = viewModel.currentRoomSnapshot()?.mode ?: 0
                    }
                    viewModel.getPrivateInviteFlow().emit(msg)
                }

            } else if (msg is RelationshipAgreeAndRefuseMsg) {
                viewModel.getPkEndFlow().emit(msg)

            } else if (msg is ShowRelationBindMsg) {
                viewModel.getRelationBindFlow().emit(msg)
            } else if (msg is UpdateMiraTorMsg) {
                viewModel.getMiraTorFlow().emit(msg)
                // The pending-state reset needs the config switch at 1, a relation room, an active
                // screen share and apply_type 2. The relation line is emitted regardless.
                if (viewModel.getLiveConfigV3()?.relations_operate_mic_schedule_and_income_switch == 1) {
                    val room = viewModel.currentRoomSnapshot()
                    if (room != null && room.isRelationRoom() && viewModel.hasActiveScreenShare()
                        && msg.apply_type == 2
                    ) {
                        viewModel.resetPendingStates(false, false)
                    }
                }
            } else if (msg is SetAdminMsg) { // 设置为房管
                val selfUserId = viewModel.userRepo.getCurrentUser().member.id
                // The video mask follows the manager flag only when the message names the current
                // user.
                if (msg.id == selfUserId) {
                    LiveStreamState.setVideoMasked(msg.isManager)
                }
            } else if (msg is ReceiveLiveClosedMsg) {  // 结束直播，退出房间
                val room = viewModel.currentRoomSnapshot()

                // Both sides are compared as strings. With no current room, the left side is
                // "null".
                if (room?.liveId.toString() == msg.liveId) {
                    viewModel.getFinishFlow().emit(FinishReason.LiveStopped)
                }
            } else if (msg is ReceiveLiveCardMsg) {
                viewModel.getLiveCardFlow().emit(msg)
            } else if (msg is ReceiveFlowCardEffect) {
                // expire_time is in seconds and is scaled to milliseconds before comparing. For
                // example, 10 s from now gives now + 10000 ms, which activates. A null expiry
                // compares as 0 and never activates. This branch only ever sets the card active,
                // never inactive.
                if ((msg.expire_time?.times(1000) ?: 0L) > System.currentTimeMillis()) {
                    viewModel.setTrafficCardActive(true)
                }
            } else if (msg is ReceiveFlowCardCountdown) {  // 流量卡剩余时间通知
                viewModel.getCountdownFlow().emit(msg)
            } else if (msg is InvalidFlowCardMatching) {
                viewModel.getInvalidMatchingFlow().emit(msg)
            } else if (msg is KickoutMsg) {  // 房间内，当前登录用户被踢
                val currentRoom = viewModel.currentRoomSnapshot()
                // Only a kick from the current chat room counts. The kick time is stored under a
                // per-user, per-room key such as "kicked_out_time_42_abc" before the room is
                // finished.
                if (msg.chatRoomId == currentRoom?.imRoomId) {
                    ToastUtils.showToastText(
                        I18nResources.getString(
                            ActivityUtils.getAppContext(),
                            ChatStringRes.kickedOut
                        )
                    )
                    val key = "kicked_out_time_${viewModel.userRepo.getCurrentUser().member.id}_${msg.chatRoomId}"

                    StorageManager.getSecondaryStore().apply {
                        put(key, TimeProvider.now())
                    }
                    viewModel.finishOf("kick_out_by_manager")
                }
            } else if (msg is SwitchElopeRoomMsg) {
                // Either side of the elope pair leaves the room.
                if (msg.id == viewModel.userRepo.getCurrentUser().member.id ||
                    msg.targetId == viewModel.userRepo.getCurrentUser().member.id) {
                    viewModel.leaveRoom(reason = "to_elope")
                    viewModel.setConnected(false)
                }

            } else if (msg is BreakRoleRoomMsg) {
                LiveBaseFeature.feature
                    .v(viewModel.TAG, "updateMemberMsg :::: BreakRoleRoomMsg :: msgLiveId = ${msg.liveId}, liveId = ${viewModel.currentRoomSnapshot()?.liveId.toString()}")
                val room = viewModel.currentRoomSnapshot()
                if (room != null && msg.liveId == room.liveId) {
                    viewModel.roomRepo.sendRoomMessage(msg.msg, msg.banPeroid, msg.imageUrl)
                }

            } else if (msg is UpdateMemberMsg) {
                // The search runs over a copy of the current seat list. An unseated member yields
                // null, and nothing is updated.
                val existingMember =
                    ArrayList(viewModel.seatListFlow.value).firstOrNull { it.member.userId == msg.memberId }
                LiveBaseFeature.feature.v(viewModel.TAG, "updateMemberMsg :: member = $existingMember")
                existingMember?.let {
                    val updatedMember = msg.update(existingMember)
                    viewModel.roomRepo.removeStream(updatedMember)
                }
            } else if (msg is ReplaceMicControlMsg) {
                val existingMember =
                    ArrayList(viewModel.seatListFlow.value).firstOrNull { it.member.userId == msg.memberId }

                val type = msg.challengeGiftType
                LiveBaseFeature.feature.v(viewModel.TAG, "updateMemberMsg :: member = $existingMember")
                existingMember?.let {
                    val liveV3Configuration = LiveConfigUtil.getLiveV3Config()

                    // The mic source is looked up by challengeGiftType. A missing config or entry
                    // stores null for the icon.
                    val segmentMicId = liveV3Configuration?.gold_mic_source?.get(type)

                    val updatedMember =
                        existingMember.copy(extra = existingMember.extra.toMutableMap().apply {
                            put("medalSuit", msg.medal_suit)
                            // The icon depends on whether the seat's mic is currently muted.
                            put(
                                "micIcon",
                                if (existingMember.mic.isMuted())
                                    segmentMicId?.mic_close
                                else
                                    segmentMicId?.mic_open
                            )
                            put(
                                "micEffect",
                                viewModel.resolveMicSourceOf(
                                    existingMember.mic.source,
                                    existingMember.mic.id,
                                    segmentMicId
                                )
                            )
                        })
                    viewModel.roomRepo.removeStream(updatedMember)
                }
            } else if (msg is MagicEmojiMsg) {
                // Both fields must be non-empty. This check is what makes the !! below hold.
                if (!StringUtil.isEmpty(msg.memberId) && !StringUtil.isEmpty(msg.svgaUrl)) {
                    viewModel.getMicRequestFlow().emit(msg.memberId!! to msg.svgaUrl!!)
                }
            } else if (msg is UpdateGiftCountMsg) {
                val currentRoomId = viewModel.currentRoomFlow.value?.roomId
                val currentLiveId = viewModel.currentRoomFlow.value?.liveId
                val room = viewModel.currentRoomSnapshot()
                if (room != null && room.isUnionOrFamilyHall()) {
                    // Room and live ids are compared as strings. With no current room, the right
                    // sides are "null".
                    if (msg.roomId == currentRoomId.toString() && msg.liveId == currentLiveId.toString()) {
                        // Each seat takes the score whose mic_id matches its mic id and keeps its
                        // old decorate otherwise. A null score list leaves every seat unchanged.
                        val updatedMemberList = viewModel.seatListFlow.value.map {
                            it.copy(
                                member = it.member.copy(
                                    decorate = msg.refreshMemberScore?.firstOrNull { bean ->
                                        bean.mic_id == it.mic.id
                                    }?.value ?: it.member.decorate
                                )
                            )
                        }
                        viewModel.roomRepo.updateStreams(updatedMemberList)
                    }
                }

            } else if (msg is FriendRequestMsg) {
                // This picks whichever of source or target is the current user. If neither is, the
                // emitted currentUserId is "".
                val targetId =
                    listOf(
                        msg.state.source,
                        msg.state.targetId
                    ).find { it == viewModel.getSelfUserInfo().getUserId() }
                // Friend info is refreshed only on AGREED, but the state is emitted for every
                // type.
                if (msg.state.type == AddFriendType.AGREED.value) {
                    viewModel.refreshFriendInfo()
                }
                viewModel.getFriendListFlow().emit(
                    msg.state.copy(
                        currentUserId = targetId ?: "",
                        scene = "live_room",
                        liveId = viewModel.currentRoomSnapshot()?.liveId.toString(),
                        roomId = viewModel.currentRoomSnapshot()?.roomId.toString(),
                        liveModel = viewModel.currentRoomSnapshot()?.mode
                    ),
                )
            } else if (msg is FriendGifEffectMsg) {
                viewModel.getFriendGifEffectFlowOf().emit(msg)
            } else if (msg is LiveRoomBgMsg) {
                viewModel.getRoomExtFlowOf().emit((msg.roomBg))
            } else if (msg is LiveRoomNewSignMsg) {
                viewModel.getRoomTitleFlowOf().emit("show sign dialog")
            } else if (msg is LiveUpdateFriendInfoMsg) {
                viewModel.refreshFriendInfo()
            } else if (msg is LiveGameStart) {
                // Games whose code tag is incompatible are ignored entirely, mic state included.
                if (VersionChecker.isVersionCompatible(code_tag = msg.codeTag)) {
                    viewModel.setMicEnabled(true)
                    viewModel.setGameOwnerId(msg.gameOwnerId)
                    // The message is re-wrapped with source "IM" before it is published.
                    val data = LiveGameStart(
                        msg.gameId,
                        msg.gameRoomId,
                        msg.codeTag,
                        msg.gameOwnerId,
                        msg.source,
                        "IM"
                    )
                    viewModel.getLiveGameStartFlowOf().emit(data)
                }
            } else if (msg is LiveGameClose) {
                // The close applies only to the game currently started. The mic is disabled after
                // the close event is dispatched.
                if (msg.gameId == viewModel.getLiveGameStartFlowOf().value?.gameId) {
                    GameModule.dispatchEvent(
                        CloseGameEvent(
                            msg.gameId,
                            true
                        )
                    )
                    viewModel.setMicEnabled(false)
                    Analytics.getTracker().track("/core/game/close_game") {
                        "game_id" with msg.gameId
                        "live_id" with viewModel.currentRoomSnapshot()?.liveId
                    }
                }
            } else if (msg is PrileTecStart) { // pk开始
                // PK messages supply no data here. PK info is refetched for the current room, with
                // "null" ids and mode 0 when there is no room.
                val liveId = viewModel.currentRoomSnapshot()?.liveId.toString()
                val roomId = viewModel.currentRoomSnapshot()?.roomId.toString()
                val mode = viewModel.currentRoomSnapshot()?.mode ?: 0
                viewModel.getPkInfo(liveId, roomId, mode, "IM PrileTecStart")

            } else if (msg is PrileTecScoreUpdate) { // pk 积分更新
                val liveId = viewModel.currentRoomSnapshot()?.liveId.toString()
                val roomId = viewModel.currentRoomSnapshot()?.roomId.toString()
                val mode = viewModel.currentRoomSnapshot()?.mode ?: 0
                viewModel.getPkInfo(liveId, roomId, mode, "IM PrileTecScoreUpdate")

            } else if (msg is PrileTecEnd) { // pk结束
                val liveId = viewModel.currentRoomSnapshot()?.liveId.toString()
                val roomId = viewModel.currentRoomSnapshot()?.roomId.toString()
                val mode = viewModel.currentRoomSnapshot()?.mode ?: 0
                viewModel.getPkInfo(liveId, roomId, mode, "IM PrileTecEnd")

            } else if (msg is RelationGiftEffect) {
                msg.targetMembers.forEach { memberId ->
                    val pairMicInfo = viewModel.getMicRoleInfoOf(
                        memberId
                    )
                    LiveBaseFeature.feature
                        .d(viewModel.TAG, "RelationGiftEffect :: micId = ${pairMicInfo.first}, micType = ${pairMicInfo.second} memberId = $memberId")
                    // Members without a positive mic id get no effect.
                    if (pairMicInfo.first > 0) {
                        val targetLocation1 =
                            if (viewModel.isMicEnabled()) viewModel.getAudienceMicPointMap()[pairMicInfo.second + pairMicInfo.first] else viewModel.getMicPointMap()[pairMicInfo.second + pairMicInfo.first]
                        targetLocation1?.run {
                            viewModel.getPkPayFlow().emit(
                                GiftEffectLocation(
                                    msg.giftIcon,
                                    targetLocation1
                                )
                            )
                        }
                    }
                }
            }
        }

        private fun trackAndFinish(msg: AbsControlMsg) {
            // Ids and mode fall back to empty strings when no room is current.
            val roomId = viewModel.currentRoomFlow.value?.roomId?.toString() ?: ""
            val liveId = viewModel.currentRoomFlow.value?.liveId?.toString() ?: ""
            val mode = viewModel.currentRoomFlow.value?.mode?.toString() ?: ""
            RoomImTracker.trackRoomIm(
                isPrivateChat = msg.isPrivate,
                isAnchor = viewModel.isHost(),
                roomId = roomId,
                liveId = liveId,
                mode = mode,
                pageName = "LiveRoomViewModel",
                imType = msg.rawType,
                packageId = msg.messageId,
                extra = msg.json
            )
        }
    }
