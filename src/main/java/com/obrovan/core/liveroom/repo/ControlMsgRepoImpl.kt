/*
 * Turns raw instant-message payloads from a cache's message stream into typed live-room control
 * messages. The content of each incoming message is parsed as JSON, and its msgType field picks a
 * branch that reads that type's fields into a concrete AbsControlMsg. The common envelope fields
 * (raw type, privacy flag, message id and parsed JSON) are then stamped onto the result. Branches
 * that end with a null message, such as the ones that only show a toast, are dropped from the
 * stream. A 2000-element buffer sits between the mapping and whoever collects it.
 */
package com.obrovan.core.liveroom.repo

import app.cache3.PageCache
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.obrovan.base.util.utils.JsonUtil
import com.obrovan.core.liveroom.repo.bean.*
import com.obrovan.data.live.constant.LiveMode
import com.obrovan.data.live.datasource.server.response.RoomMemberBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.mapNotNull
import live.base.LiveBaseFeature
import live.room.mapping.toMemberState
import relation.live.LiveAddFriendState
import app.liveroom.repo2.ControlMsgRepo
import text.isNullOrEmpty
import app.core2.ToastUtils
import java.lang.reflect.Type

/**
 * Implements ControlMsgRepo on top of a PageCache. The cache's aliases flow is the only source of
 * messages, and this class keeps no state of its own beyond the log tag.
 */
internal class ControlMsgRepoImpl(private val imDataSource: PageCache) : ControlMsgRepo {
    /**
     * Log tag taken from the runtime simple class name, used by every log call in the mapping
     * below.
     */
    private val TAG: String = ControlMsgRepoImpl::class.java.simpleName

    /**
     * Each upstream message is mapped independently and in order. Messages that map to null never
     * reach collectors. buffer(2000) lets the upstream keep emitting while a slow collector
     * catches up, holding up to 2000 already-mapped messages.
     */
    override fun observeControlMsg(): Flow<AbsControlMsg> =
        imDataSource.aliases
            .mapNotNull { message ->
                val json = JsonUtil.parseJsonObject(message.content)
                // The same content is parsed a second time as a Gson element. Only the
                // LIVE_ROOM_OPERATE_MIC branch uses it, to hand the nested member object straight
                // to Gson deserialisation.
                val jsonElement: JsonElement? = JsonUtil.parseJsonElement(message.content)
                // Stays null for the toast-only branches and the transitional close. mapNotNull
                // then filters those messages out.
                var msg: AbsControlMsg? = null
                // If the content does not parse, json is null, so type is null and the message
                // falls into the null branch as an OtherControlMsg.
                val type = json?.optString("msgType")
                // Debug-logs every incoming message, including its full content, before dispatch,
                // so unknown or malformed types can still be traced.
                LiveBaseFeature.feature.d(
                    this@ControlMsgRepoImpl.TAG,
                    "observeControlMsg :: type = " + type + ", " +
                            "isPrivate = " + message.isPinned + ", " +
                            "content = " + message.content
                )
                when (type) {
                    null -> {
                        msg = OtherControlMsg()
                    }

                    "ENTER_CHAT_ROOM" -> {
                        msg = EnternRoomMsg()
                    }

                    "EXPERIENCE_CONSUME_REMIND" -> {
                        // Builds an experience-card message. The card type decides two flags:
                        // "video_private_reception_card" gives newExperienceCard=true and
                        // hasCard=true, any other non-empty value gives only hasCard=true, and an
                        // empty value gives both false.
                        val consumeMsg = ReceiveLiveCardMsg().apply {
                            this.msgType = json.optString("msgType")
                            this.priceDesc = json.optString("room_consume_show")
                            val type = json.optString("card_type")
                            this.newExperienceCard =
                                (type == CONSUME_REMIND_CARD_TYPE_NORMAL_EXP)
                            this.hasCard = !isNullOrEmpty(type)
                            this.duration = json.optInt("card_duration")
                        }
                        msg = consumeMsg
                    }

                    "EXPERIENCE_CARD_REMIND" -> {
                        val consumeMsg = ReceiveLiveCardMsg().apply {
                            this.msgType = json.optString("msgType")
                            // rest_duration is scaled by 1000 into a Long, so a value of 30
                            // becomes a delayTime of 30000. The gift branch below uses delay_time
                            // as received, without scaling.
                            this.delayTime = json.optInt("rest_duration") * 1000L
                            this.content = json.optString("content")
                            this.matchMakerContent = json.optString("matchmaker_content")
                        }
                        msg = consumeMsg
                    }

                    "USER_IDENTITY_REMIND" -> {
                        val identityMsg = ReceiveLiveCardMsg().apply {
                            this.msgType = json.optString("msgType")
                            this.content = json.optString("content")
                            this.sex = json.optInt("sex")
                        }
                        msg = identityMsg
                    }

                    "VIDEO_ROOM_PRIVATE_CARD" -> {
                        val privateCard = ReceiveLiveCardMsg().apply {
                            this.msgType = json.optString("msgType")
                            // For this type, hasCard comes straight from the male_private_card
                            // boolean, not from a card type string.
                            this.hasCard = json.optBoolean("male_private_card")
                            this.priceDesc = json.optString("room_consume_show")
                        }
                        msg = privateCard
                    }

                    "VIDEO_ROOM_GIFT" -> {
                        val giftMsg = ReceiveLiveCardMsg().apply {
                            this.msgType = json.optString("msgType")
                            this.delayTime = json.optInt("delay_time").toLong()
                            this.giftType = json.optString("gift_type")
                            // The target id is nested two objects deep. If giftConsumeRecord or
                            // target is absent, targetId is null.
                            val consumeRecord = json.optJSONObject("giftConsumeRecord")
                            val target = consumeRecord?.optJSONObject("target")
                            this.targetId = target?.optString("id")
                        }
                        msg = giftMsg
                    }

                    "LIVE_ROOM_OPERATE_MIC" -> {
                        // Goes through the Gson tree rather than the json object, so a missing
                        // member yields a null bean. That null becomes a null member state in
                        // MicUpdateControlMsg, and toMemberState is called with false.
                        val memberBean = jsonElement?.asJsonObject?.get("member")?.let { needJson ->
                            JsonUtil.fromJson(needJson.toString(), RoomMemberBean::class.java)
                        }
                        val operateMsg = MicUpdateControlMsg(
                            memberBean?.toMemberState(false),
                            json.optInt("operation")
                        )
                        msg = operateMsg
                    }

                    "MEMBER_REPLACE_MIC" -> {
                        val member = json.optJSONObject("member")
                        val mic = json.optJSONObject("mic")
                        val memberId = member?.optString("id") ?: ""
                        // When the mic object is absent, the mic type falls back to -1 and is sent
                        // as the string "-1", so consumers always get a non-null type.
                        val type = (mic?.optInt("mic_type") ?: -1).toString()
                        val imgName = json.optString("medal_suit") ?: ""
                        msg = ReplaceMicControlMsg(memberId, type, imgName)
                    }

                    "MEMBER_REPLACE_MIC_POP" -> {
                        // Each field of the pop-up is defaulted independently (0 or empty string),
                        // so a partial payload still produces a RemindReplaceMicControlMsg.
                        val micId = json.optJSONObject("mic")?.optInt("id") ?: 0
                        val micName = json.optJSONObject("mic")?.optString("mic_name") ?: ""
                        val nickname = json.optJSONObject("member")?.optString("nickname") ?: ""
                        val micIcon = json.optJSONObject("mic")?.optString("mic_icon") ?: ""
                        msg = RemindReplaceMicControlMsg(ReceiveMicInfo(micId, micName, nickname, micIcon))
                    }

                    "LIVE_ROOM_APPLY_MIC" -> {
                        // Mic id defaults to 0 and mic type to "video" when the mic object or its
                        // fields are absent. Member id defaults to an empty string.
                        val micJson = json.optJSONObject("mic")
                        val micId = micJson?.optInt("id") ?: 0
                        val micType = micJson?.optString("type") ?: "video"
                        val memberId = json.optJSONObject("member")?.optString("id") ?: ""
                        // The member object is interpolated into a string for deserialisation. If
                        // it is absent, the Kotlin template produces the literal text "null".
                        val roomMemberBean = JsonUtil.fromJson(
                            "${json.optJSONObject("member")}",
                            RoomMemberBean::class.java
                        )
                        val applyMsg = ReceiveApplyControlMsg(micId, micType, memberId, roomMemberBean)
                        msg = applyMsg
                    }

                    "NEW_RECEPTION_POP_VIDEO_ROOM" -> {
                        // Same extraction as an apply-mic request, plus a duration read from the
                        // top level and passed to ReceiveReceptionControlMsg.
                        val micJson = json.optJSONObject("mic")
                        val micId = micJson?.optInt("id") ?: 0
                        val micType = micJson?.optString("type") ?: "video"
                        val memberId = json.optJSONObject("member")?.optString("id") ?: ""
                        val duration = json.optInt("duration")
                        val memberBean = JsonUtil.fromJson(
                            "${json.optJSONObject("member")}",
                            RoomMemberBean::class.java
                        )
                        msg = ReceiveReceptionControlMsg(micId, micType, memberId, memberBean, duration)
                    }

                    "LIVE_ROOM_INVITE" -> {
                        val micJson = json.optJSONObject("mic")
                        val micId = micJson?.optInt("id") ?: 0
                        val micType = json.optJSONObject("mic")?.optString("type") ?: "video"
                        // Only pay_mode 2 counts as a paid invite. Any other value, including an
                        // absent one, gives false.
                        val isPayInvite = json.optInt("pay_mode") == 2
                        val simpleLevel = json.optInt("simplify")
                        // The room id comes from the nested live_room object and is 0 when that
                        // object is absent.
                        val roomId = json.optJSONObject("live_room")?.optInt("room_id") ?: 0
                        msg = ReceiveInviteControlMsg(micId, micType, isPayInvite, simpleLevel, roomId)
                    }

                    "ROOM_GIFT_SCORE_REFRESH" -> {
                        // Unlike most branches, this one reads room_gift_score and
                        // refresh_member_score with get* rather than opt*, so both must be present
                        // in the payload.
                        val roomGiftScore = json.getJSONObject("room_gift_score")
                        val roomId = roomGiftScore.optString("room_id")
                        val liveId = roomGiftScore.optString("live_id")
                        val mode = roomGiftScore.optInt("mode")
                        val memberScore = roomGiftScore.getJSONArray("refresh_member_score")
                        val memberScoreList = mutableListOf<GiftCountBean>()
                        val len = memberScore.length()
                        // Builds one GiftCountBean per array entry, keeping array order. For
                        // example, three entries give a three-element list. The score value is
                        // kept as a string.
                        for (i in 0 until len) {
                            val score = memberScore.getJSONObject(i)
                            val memberId = score.optString("member_id")
                            val micId = score.optInt("mic_id")
                            val giftCount = score.optString("value")
                            memberScoreList.add(GiftCountBean(memberId, micId, giftCount))
                        }
                        msg = UpdateGiftCountMsg(roomId!!, liveId!!, mode, memberScoreList)
                    }

                    "VIDEO_ROOM_GROWUP_SCORE_CHANGE" -> {
                        // total_intimacy falls back to 520 when chat_room_score is absent.
                        val totalIntimacy = json.optJSONObject("chat_room_score")?.optInt("total_intimacy") ?: 520
                        val idmapJson = json.optJSONObject("chat_room_score")?.optString("idmap")
                        // idmap arrives as a JSON string. A TypeToken keeps the generic
                        // Map<String, Int> type for deserialisation, so {"12":40} becomes a map
                        // from "12" to 40.
                        val type: Type = object : TypeToken<Map<String, Int>>() {}.getType()
                        val scoreMap = JsonUtil.fromJson<Map<String, Int>>(idmapJson, type)
                        LiveBaseFeature.feature.i(TAG, "totalIntimacy = $totalIntimacy, scoreMap = $scoreMap")
                        val liveroomNewSign = UpdateLiveRoomIntimacyScoreMsg(scoreMap, totalIntimacy)
                        msg = liveroomNewSign
                    }

                    "TRANS_ROOM_MODE" -> {
                        // Moves to another room mode. The target room is the room_id field, which
                        // is sent to TransRoomModeControlMsg as a string.
                        val toLiveId = json.optInt("to_live_id")
                        val toMode = json.optInt("to_mode")
                        val roomId = json.optInt("room_id")
                        val maleId = json.optString("male_id")
                        val femaleId = json.optString("female_id")
                        msg = TransRoomModeControlMsg(roomId.toString(), toLiveId, toMode, maleId, femaleId)
                    }

                    "UPGRADE_ROOM_MODE" -> {
                        // Builds the same message class as TRANS_ROOM_MODE, but the room id comes
                        // from to_room_id instead of room_id.
                        val toLiveId = json.optInt("to_live_id")
                        val toMode = json.optInt("to_mode")
                        val toRoomId = json.optInt("to_room_id")
                        val maleId = json.optString("male_id")
                        val femaleId = json.optString("female_id")
                        msg = TransRoomModeControlMsg(toRoomId.toString(), toLiveId, toMode, maleId, femaleId)
                    }

                    "CLOSE_LIVE_ROOM" -> {
                        // A trans_mode_status of 1 leaves msg null, so that close notice is
                        // filtered out of the stream. Any other status emits ReceiveLiveClosedMsg
                        // carrying live_id.
                        val transMsgStatus = json.optInt("trans_mode_status")
                        if (transMsgStatus == 1) {
                            val betweenLiveClosedMsg = null
                            msg = betweenLiveClosedMsg
                        } else {
                            msg = ReceiveLiveClosedMsg().apply { this.liveId = json.optString("live_id") }
                        }
                    }

                    "LIVE_ROOM" -> {
                        msg = UpdateRoomMsg()
                    }

                    "LIVE_ROOM_MEMBER_COUNT" -> {
                        // The timestamp is passed on only when check_msg_expire is true. Otherwise
                        // it is 0, so the receiver can tell whether expiry checking was requested.
                        val checkMsgExpire = json.optBoolean("check_msg_expire")
                        val ts = if (checkMsgExpire) json.optLong("ts") else 0L
                        msg = RoomTopOffMicMembers(json.optString("live_id"), json.optInt("count"), ts)
                    }

                    "LIVE_ROOM_REFRESH_RANK" -> {
                        msg = RoomTopConsumeRankMembers()
                    }

                    "KICKOUT" -> {
                        val kickoutMsg = KickoutMsg().apply {
                            this.chatRoomId = json.optString("chat_room_id")
                            this.reason = json.optString("reason")
                        }
                        msg = kickoutMsg
                    }

                    "MASKED_MAGIC_EMOJI" -> {
                        // The magic emoji is tied to the sending account from the message
                        // envelope, not to a field in the JSON.
                        val content = json.optString("content")
                        msg = MagicEmojiMsg(message.fromAccount, content)
                    }

                    "GET_FLOW_CARD_COUNTDOWN" -> {
                        val confessionMsg = ReceiveFlowCardCountdown().apply {
                            // Explicit fallbacks of 0 and false apply when expire_time or
                            // is_show_bubble is absent.
                            expire_time = json.optLong("expire_time", 0L)
                            is_show_bubble = json.optBoolean("is_show_bubble", false)
                            bubble_desc = json.optString("bubble_desc")
                        }
                        msg = confessionMsg
                    }

                    "FLOW_CARD_EFFECT" -> {
                        val confessionEffectMsg = ReceiveFlowCardEffect()
                        confessionEffectMsg.expire_time = json.optLong("expire_time", 0L)
                        msg = confessionEffectMsg
                    }

                    "INVALID_FLOW_CARD_MATCHING" -> {
                        val invalidMatchingMsg = InvalidFlowCardMatching()
                        invalidMatchingMsg.bubble_desc = json.optString("bubble_desc")
                        msg = invalidMatchingMsg
                    }

                    "SET_ADMIN" -> msg = SetAdminMsg(json.optString("toAccount") ?: "", true)
                    "CANCEL_ADMIN" -> msg = SetAdminMsg(json.optString("toAccount") ?: "", false)
                    "VIDEO_ROOM_RELATION_BIND" -> {
                        // The bind variant reads the target object with getJSONObject, once for
                        // each of id and avatar_url.
                        val bestFriendBean = BestFriendBean().apply {
                            category = json.optInt("category")
                            category_name = json.optString("category_name") ?: ""
                            status = json.optInt("status")
                            gift_name = json.optString("gift_name") ?: ""
                            gift_rose_amount = json.optString("gift_rose") ?: ""
                            gift_id = json.optString("gift_id") ?: ""
                            gift_pic_url = json.optString("gift_pic_url") ?: ""
                            friend_level_name = json.optString("friend_level_name") ?: ""
                            friend_level = json.optInt("friend_level")
                            is_invitation_or_receive = json.optInt("is_invitation_or_receive")
                            pay_member_config = json.optInt("pay_member_config")
                            target = BestFriendBean.FriendMemberBean().apply {
                                id = json.getJSONObject("target").optString("id") ?: ""
                                avatar_url = json.getJSONObject("target").optString("avatar_url") ?: ""
                            }
                        }
                        msg = ShowRelationBindMsg(bestFriendBean)
                    }

                    "VIDEO_ROOM_RELATION_FEEDBACK" -> {
                        // Feedback carries fewer fields than a bind, and the target is read with
                        // optJSONObject. A missing target leaves both target_id and the target's
                        // id as empty strings.
                        val bestFriendBean = BestFriendBean().apply {
                            category = json.optInt("category")
                            status = json.optInt("status")
                            gift_name = json.optString("gift_name") ?: ""
                            gift_rose_amount = json.optString("gift_rose") ?: ""
                            gift_pic_url = json.optString("gift_pic_url") ?: ""
                            category_name = json.optString("category_name") ?: ""
                            friend_level_name = json.optString("friend_level_name") ?: ""
                            friend_level = json.optInt("friend_level")
                            pay_member_config = json.optInt("pay_member_config")
                        }
                        bestFriendBean.target_id = json.optJSONObject("target")?.optString("id") ?: ""
                        bestFriendBean.target = BestFriendBean.FriendMemberBean().apply {
                            // The target's id is copied from target_id, so the two stay equal.
                            id = bestFriendBean.target_id
                            avatar_url = json.optJSONObject("target")?.optString("avatar_url") ?: ""
                        }
                        msg = RelationshipAgreeAndRefuseMsg(bestFriendBean)
                    }

                    "TRANS_MODE_NOT_SUFFICIENT_FUNDS" -> {
                        // Only shows a toast. msg stays null, so nothing is emitted for this type.
                        // The toast fires each time this mapping runs for such a message.
                        val content = json.optString("content")
                        if (content != null) {
                            ToastUtils.showToastText(content)
                        }
                    }

                    "LIVE_ROOM_NEW_SIGN" -> {
                        LiveBaseFeature.feature.i(TAG, "sign_dialog -> observeControlMsg :::: LIVE_ROOM_NEW_SIGN ::")
                        val liveroomNewSign = LiveRoomNewSignMsg()
                        msg = liveroomNewSign
                    }

                    "TRANS_ELOPE" -> {
                        val msg2 = SwitchElopeRoomMsg()
                        // Member id and target id each default to an empty string when their
                        // objects are absent.
                        msg2.id = json.optJSONObject("member")?.optString("id") ?: ""
                        msg2.targetId = json.optJSONObject("target")?.optString("id") ?: ""
                        msg = msg2
                    }

                    "LIVE_ROOM_WATERMARK" -> {
                        val msg2 = BreakRoleRoomMsg()
                        // The ban period is expiration_time scaled by 1000, so 600 becomes 600000.
                        msg2.liveId = json.optLong("live_id")
                        msg2.msg = json.optString("content")
                        msg2.banPeroid =
                            (json.optLong("expiration_time") * 1000) // 单位s，转换成ms
                        msg2.imageUrl = json.optString("image_url")
                        msg = msg2
                    }

                    "FRIEND_REQUEST" -> {
                        // The whole friend-request parse is wrapped so that any exception while
                        // reading it becomes an OtherControlMsg instead of ending the flow. The
                        // left_member and right_member objects are read with getJSONObject, so
                        // they are required.
                        msg = try {
                            val friendRequestData = json.optJSONObject("friend_request_data")
                            val type = friendRequestData.optString("type") ?: ""
                            val leftMember = friendRequestData.getJSONObject("left_member")
                            val leftMemerId = leftMember.optString("id")
                            val leftMemberAvatarUrl = leftMember.optString("avatar_url")
                            val leftMemberNickName = leftMember.optString("nickname")
                            val leftMemberSex = leftMember.optInt("sex")
                            val rightMember = friendRequestData.getJSONObject("right_member")
                            val rightMemerId = rightMember.optString("id")
                            val rightMemberAvatarUrl = rightMember.optString("avatar_url")
                            val rightMemberNickName = rightMember.optString("nickname")
                            val rightMemberSex = rightMember.optInt("sex")
                            val respTime = friendRequestData.optLong("response_waiting_timestamp")
                            val gift = friendRequestData.optJSONObject("gift")
                            // The gift object is optional. Without it the price is 0 and the icon
                            // is an empty string.
                            val giftPrice = gift?.optInt("price") ?: 0
                            val giftIcon = gift?.optString("icon") ?: ""
                            val title = friendRequestData.optString("title")
                            val desc = friendRequestData.optString("desc")
                            val actionDesc = friendRequestData.optString("action_desc")

                            // Flattens both members, the gift and the texts into one
                            // LiveAddFriendState. The response-waiting timestamp becomes showTime.
                            val friendRequestMsg = LiveAddFriendState(
                                type = type,
                                giftPrice = giftPrice,
                                giftIcon = giftIcon,
                                showTime = respTime,
                                title = title,
                                desc = desc,
                                actionDesc = actionDesc,
                                leftMemberId = leftMemerId,
                                leftMemberAvatarUrl = leftMemberAvatarUrl,
                                leftMemberNickname = leftMemberNickName,
                                leftMemberSex = leftMemberSex,
                                rightMemberId = rightMemerId,
                                rightMemberAvatarUrl = rightMemberAvatarUrl,
                                rightMemberNickname = rightMemberNickName,
                                rightMemberSex = rightMemberSex
                            )
                            FriendRequestMsg(friendRequestMsg)
                        } catch (e: Exception) {
                            OtherControlMsg()
                        }
                    }

                    "UPDATE_FRIEND_INFO" -> {
                        LiveBaseFeature.feature.d(TAG, "UPDATE_FRIEND_INFO add/drop friend relation")
                        msg = LiveUpdateFriendInfoMsg()
                    }

                    "EMPTY_CHECK_CLOSE_INVITE" -> {
                        // Hint and check messages share the same four fields, including countDown
                        // and a timestamp in seconds. They differ only in the class chosen for the
                        // type.
                        msg = EmptyLivingHintMsg(
                            desc = json.optString("content"),
                            countDown = json.optInt("countDown"),
                            sceneType = json.optString("sceneType"),
                            timeStampSec = json.optLong("timestamp_sec")
                        )
                    }

                    "VIDEOROOM_PRIVATE_PRESENTER_EMPTY_PLAY" -> {
                        msg = EmptyLivingCheckMsg(
                            desc = json.optString("content"),
                            countDown = json.optInt("countDown"),
                            sceneType = json.optString("sceneType"),
                            timeStampSec = json.optLong("timestamp_sec")
                        )
                    }

                    "START_CALL_DURATION",
                    "CALL_COIN_SHORT",
                    "UPDATE_CALL_INCOME" -> msg = UpdateCallRoomInfo()

                    "GAME_START" -> {
                        // The game id comes from the mg_id key.
                        msg = LiveGameStart(
                            gameId = json.optString("mg_id"),
                            gameRoomId = json.optString("game_room_id"),
                            codeTag = json.optString("code_tag"),
                            gameOwnerId = json.optString("game_owner_id"),
                            source = json.optString("source")
                        )
                    }

                    "GAME_CLOSE" -> {
                        msg = LiveGameClose(
                            gameId = json.optString("mg_id"),
                            gameRoomId = json.optString("game_room_id"),
                            source = json.optString("source")
                        )
                    }

                    "LIVE_PK_START" -> {
                        // PK start, end and score update carry no payload fields. Only the type
                        // and the envelope fields set below identify them.
                        msg = PkStart()
                    }

                    "LIVE_PK_END" -> {
                        msg = PkEnd()
                    }

                    "LIVE_PK_SCORE_UPDATE" -> {
                        msg = PkScoreUpdate()
                    }

                    "PRIVATE_NOT_PAY" -> {
                        val content = json.optString("content")
                        // Shows a toast only when content is non-empty, then explicitly emits
                        // nothing for this type.
                        if (!isNullOrEmpty(content)) {
                            ToastUtils.showToastText(content)
                        }
                        msg = null
                    }

                    "REFUSE_TRANS_MODE" -> {
                        // Like the insufficient-funds case, this branch only shows a toast when
                        // content is non-null and leaves msg null, so nothing is emitted.
                        val content = json.optString("content")
                        if (content != null) {
                            ToastUtils.showToastText(content)
                        }
                    }

                    "VIDEO_ROOM_RELATION_APPLY" -> {
                        // Member and target are read with getJSONObject, so both objects are
                        // required.
                        msg = UpdateRelationshipMsg().apply {
                            apply_type = json.optInt("apply_type")
                            memberId = json.getJSONObject("member").optString("id") ?: ""
                            targetId = json.getJSONObject("target").optString("id") ?: ""
                        }
                    }

                    "RELATION_GIFT_EFFECT" -> {
                        val gift = json.optJSONObject("gift")
                        val giftIcon = gift?.optString("gift_icon") ?: ""
                        val targets = json.optJSONArray("targets")
                        // The list has exactly as many entries as the targets array, and any entry
                        // without an id becomes an empty string. A missing array gives an empty
                        // list.
                        val targetsList = List(targets?.length() ?: 0) {
                            targets?.optJSONObject(it)?.optString("id") ?: ""
                        }
                        msg = RelationGiftEffect(targetsList, giftIcon)
                    }

                    "FRIEND_GIFT_EFFECT" -> {
                        msg = FriendGifEffectMsg(
                            giftIcon = json.optString("gift_icon"),
                            memberId = json.optString("member_id"),
                            targetId = json.optString("target_id")
                        )
                    }

                    "WEAR_GARLAND" -> {
                        val member = json.optJSONObject("member")
                        val memberId = member?.optString("id") ?: ""
                        val svgaName = json.optJSONObject("gift")?.optString("svga_name") ?: ""
                        // effect_url comes from the gift object. It falls back to
                        // member.brand.effect_url only when the gift lookup gives null, for
                        // example when gift is absent.
                        val effectUrl = json.optJSONObject("gift")?.optString("effect_url")
                            ?: json.optJSONObject("member")?.optJSONObject("brand")?.optString("effect_url")
                        val decorate = json.optJSONObject("gift")?.optString("decorate") ?: ""
                        val medalSuit = json.optJSONObject("gift")?.optString("medal_suit") ?: ""
                        // Carries a transform rather than a new member. Whoever holds the current
                        // member state applies it, replacing decorate, svgaName and effectUrl,
                        // keeping the mic, and adding or overwriting the medalSuit entry in extra.
                        msg = UpdateMemberMsg(memberId) { oldMember ->
                            oldMember.copy(
                                member = oldMember.member.copy(
                                    decorate = decorate,
                                    svgaName = svgaName,
                                    effectUrl = effectUrl ?: ""
                                ),
                                mic = oldMember.mic,
                                extra = oldMember.extra + ("medalSuit" to medalSuit)
                            )
                        }
                    }

                    "LIGAR_AVATAR" -> {
                        msg = UpdateFlirtAvatar(json.optString("avatar_url") ?: "")
                    }

                    "LIVE_ROOM_BACKGROUND" -> {
                        LiveBaseFeature.feature.i(TAG, "live_bg -> observeControlMsg :::: LIVE_ROOM_BACKGROUND ::")
                        // All three background URLs default to empty strings when room_bg is
                        // absent. They are packed into a LiveRoomExt for LiveRoomBgMsg.
                        val pangUrl = json.optJSONObject("room_bg")?.optString("png_url") ?: ""
                        val svgaUrl = json.optJSONObject("room_bg")?.optString("svga_url") ?: ""
                        val mp4Url = json.optJSONObject("room_bg")?.optString("mp4_url") ?: ""
                        val exp = LiveRoomExt().apply {
                            roomBgImgUrl = pangUrl
                            roomBgSvgaUrl = svgaUrl
                            roomBgMp4Url = mp4Url
                        }
                        val liveRoomBgMsg = LiveRoomBgMsg(exp)
                        msg = liveRoomBgMsg
                    }

                    "INVITE_JOIN_SMALL_TEAM" -> {
                        // Every invite field is nullable here. A missing smallTeam or member
                        // object leaves the matching fields null instead of empty.
                        val team = json.optJSONObject("smallTeam")
                        val member = json.optJSONObject("member")
                        msg = JoinGroupInviteMsg(
                            teamId = team?.optString("small_team_id"),
                            teamIcon = team?.optString("avatar_url"),
                            teamName = team?.optString("nickname"),
                            requestId = team?.optString("small_team_request_id"),
                            memberId = member?.optString("member_id"),
                            memberIcon = member?.optString("avatar_url"),
                            memberName = member?.optString("nickname"),
                            text = json.optString("desc")
                        )
                    }

                    "CP_ROOM_NAME_UPDATE" -> {
                        msg = RoomNameUpdateMsg(json.optString("text"))
                    }

                    "FAMILY_PK_BEGIN" -> {
                        // A missing family object still produces a FamilyInfo, with an empty name
                        // and avatar.
                        val mineFamily = json.optJSONObject("mine_family")
                        val targetFamily = json.optJSONObject("target_family")
                        msg = FamilyPkBeginControlMsg(
                            FamilyPkBeginInfo(
                                content = json.optString("content"),
                                mine_family = FamilyInfo(
                                    name = mineFamily?.optString("name") ?: "",
                                    avatar = mineFamily?.optString("avatar") ?: ""
                                ),
                                target_family = FamilyInfo(
                                    name = targetFamily?.optString("name") ?: "",
                                    avatar = targetFamily?.optString("avatar") ?: ""
                                ),

                                context = json.optString("context"),
                                entrance_icon = json.optString("entrance_icon"),
                            )
                        )
                    }

                    "FAMILY_PK_END" -> {
                        msg = FamilyEndControlMsg()
                    }

                    "NOTIFY_TRANS_ROOM_MODE" -> {
                        msg = InviteToPrivateControlMsg(
                            liveId = json.optString("live_id"),
                            roomId = json.optString("room_id"),
                            mode = json.optInt("current_mode"),
                            toMode = json.optInt("to_mode", LiveMode.THREE_VIDEO_PRIVATE.value),
                            content = json.optString("content")
                        )
                    }

                    else -> {
                        // Unrecognised types still produce a message, so they reach collectors
                        // tagged with their raw type.
                        msg = OtherControlMsg()
                    }
                }
                // Envelope fields are set only on non-null results. rawType keeps the original
                // msgType, or an empty string when it was null, and isPrivate mirrors the
                // message's isPinned flag.
                msg?.let { it.rawType = type ?: "" }
                msg?.isPrivate = message.isPinned
                // A null message id becomes an empty string. The parsed JSON object is also
                // attached, so consumers can read fields that this mapping does not extract.
                msg?.messageId = message.messageId ?: ""
                msg?.json = json

                // A null value here drops the message through mapNotNull. Any non-null value is
                // emitted downstream.
                msg
            }
            .buffer(2000)

    companion object {
        // The card_type value that marks an experience-card reminder as a new experience card.
        private const val CONSUME_REMIND_CARD_TYPE_NORMAL_EXP = "video_private_reception_card"
    }
}
