/*
 * Listens for custom IM messages from the NIM service and republishes them as typed events on a
 * shared flow. initialize registers one listener instance and release removes that same instance.
 * For each incoming message the listener launches a coroutine on MessageSession.session with the
 * IO dispatcher. There transformMessage parses the JSON content and maps its msgType to an
 * AbsIMMsg subtype, and the result, null when nothing matched, is emitted on messageFlow. Push_Msg
 * messages also write a row to the local history table and record an analytics event.
 */
package im.message

import analytics.Analytics
import app.account.AccountManager
import app.chat.model.Msg
import app.db.perf.AppDatabaseProvider
import app.im.CustomMessage
import app.message2.MessageSession
import com.obrovan.base.util.utils.JsonUtil
import com.obrovan.core.im.common.enums.ImServiceType
import com.obrovan.data.message.bean.im.AbsIMMsg
import com.obrovan.data.message.bean.im.IMAddFriendRequest
import com.obrovan.data.message.bean.im.IMFollowRefresh
import com.obrovan.data.message.bean.im.IMGiftEffect
import com.obrovan.data.message.bean.im.IMLiveComment
import com.obrovan.data.message.bean.im.IMLiveRoomPushMsg
import com.obrovan.data.message.bean.im.IMMedalEffect
import com.obrovan.data.message.bean.im.IMMedalEffects
import com.obrovan.data.message.bean.im.IMMedalUpdate
import com.obrovan.data.message.bean.im.IMMessage
import com.obrovan.data.message.bean.im.IMNewReply
import com.obrovan.data.message.bean.im.IMNewUserMatch
import com.obrovan.data.message.bean.im.ReplyMember
import com.obrovan.data.message.bean.im.UpdateConversationFriendPendant
import com.obrovan.data.message.bean.response.MsgResponse
import com.jalralio.data.bean.EffectBean
import event.listener.EventCallback
import im.ImManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers as c0_2

class MessageDataSourceImp : MessageSource {

    /**
     * Prefix for every log line written by this class and its listener.
     */
    private val tag = MessageDataSourceImp::class.java.simpleName
    /**
     * With no replay or buffer, emit suspends until every current collector has taken the value,
     * and a value emitted while no one collects is lost. Null is emitted for messages that match
     * no known type.
     */
    override val messageFlow = MutableSharedFlow<AbsIMMsg?>()

    /**
     * Held as one instance so that release can remove exactly the listener that initialize added.
     */
    private val globalListener = GlobalMessageListener()

    override fun initialize() {
        // If no NIM service is returned, nothing is registered and messageFlow never receives
        // anything.
        val service = ImManager.getServiceByType(ImServiceType.NIM)
        service?.addMessageListener(globalListener)
    }

    override fun release() {
        // Removal goes to whatever NIM service is current at this point, which may differ from the
        // one initialize saw.
        val service = ImManager.getServiceByType(ImServiceType.NIM)
        service?.removeMessageListener(globalListener)
    }


    /**
     * Inner, so it can use tag, messageFlow and transformMessage of the enclosing instance.
     */
    inner class GlobalMessageListener : EventCallback<CustomMessage> {

        /**
         * Only the type is logged on the calling thread. Parsing, the database write and the emit
         * all run in the launched coroutine, and if MessageSession.session is null the message is
         * dropped without any work.
         */
        override fun onEvent(message: CustomMessage) {
            MessageSession.logger.v(tag, "globalMessage :: type = ${message.type}")
            MessageSession.session?.launch(c0_2.IO) {
                MessageSession.logger.d(tag, "globalMessage :: content = ${message.content}")
                // Suspends here while collectors are slow, which keeps this coroutine alive but
                // does not block the IM callback.
                messageFlow.emit(transformMessage(message))
            }
        }
    }

    /**
     * Parses content into a JSON object and reads msgType, and each branch reads fields with opt
     * calls, so a missing key yields a default rather than an exception. Unparsable content, or a
     * msgType that matches no branch, leaves im null.
     */
    private fun transformMessage(customMessage: CustomMessage): AbsIMMsg? {
        val type = JsonUtil.toJSONObject(customMessage.content)
        var im: AbsIMMsg? = null

        val imType = type?.optString("msgType")
        MessageSession.logger.d(tag, "transFormIMMsg :: imType = $imType ,type = $type")
        if (type != null && imType != null) {
            when (imType) {
                "NEW_CONVERSATION_EVENT" -> {
                    // The ids come from the nested event_data object, and target_id falls back to
                    // an empty string when event_data is absent.
                    val data = type.optJSONObject("event_data")
                    im = IMAddFriendRequest(
                        conversationId = data?.optInt("chat_id").toString(),
                        targetId = data?.optString("target_id") ?: ""
                    )
                }

                // 上播推送
                "GO_LIVE_PUSH" -> {
                    // Room details sit in the nested live_status object, with mode and status set
                    // to 0 when it is absent. The other fields are read from the top level, and
                    // display_time defaults to 3000 when missing.
                    val status = type.optJSONObject("live_status")
                    im = IMLiveRoomPushMsg(
                        roomId = status?.optString("room_id"),
                        liveId = status?.optString("live_id"),
                        mode = status?.optInt("mode") ?: 0,
                        status = status?.optInt("status") ?: 0,
                        avatarUrl = type.optString("avatar"),
                        source = type.optString("source"),
                        showDuration = type.optInt("display_time", 3000),
                        content = type.optString("content"),
                        title = type.optString("title"),
                        btnText = type.optJSONObject("button")?.optString("text"),
                        btnAction = type.optJSONObject("button")?.optInt("action") ?: 0
                    )
                }

                "REFRESH_FOLLOW" -> {
                    val targetId = type.optString("target_id")
                    val memberId = type.optString("member_id")
                    // Picks member_id unless it equals AccountManager.uid, then target_id. E.g.
                    // uid "u1", member_id "u1", target_id "u2" gives "u2".
                    val id = if (AccountManager.uid != memberId) {
                        memberId
                    } else {
                        targetId
                    }
                    MessageSession.logger.d(tag, "IMFollowRefresh :: id = $id")
                    im = IMFollowRefresh(targetId = id)
                }

                "UPDATE_CONVERSATION_FRIEND_PENDANT" -> {
                    val targetId = type.optString("target_id")
                    im = UpdateConversationFriendPendant(targetId = targetId)
                }

                // 礼物特效发消息
                "GIFT_EFFECT" -> {
                    // The gift fields come from the nested gift object, and the numeric ones
                    // become 0 when gift is absent.
                    val gift = type.optJSONObject("gift")
                    // localUUid comes from the IM envelope, not the gift payload.
                    im = IMGiftEffect(
                        id = gift?.optInt("id") ?: 0,
                        name = gift?.optString("name"),
                        effect_url = gift?.optString("effect_url"),
                        price = gift?.optInt("price") ?: 0,
                        senderId = gift?.optString("sender_id"),
                        localUUid = customMessage.messageId
                    )
                }

                "chat_medal" -> {
                    // Carries only the chat id, which is read from the top level as a string.
                    im = IMMedalUpdate(
                        conversationId = type.optString("chat_id"),
                    )
                }

                "LIVE_COMMENT" -> {
                    // The comment array is passed on as raw JSON text, or null when the key is
                    // missing.
                    im = IMLiveComment(
                        topTitle = type.optString("top_title"),
                        title = type.optString("title"),
                        bottomText = type.optString("bottom_text"),
                        buttonText = type.optString("button_text"),
                        liveId = type.optString("live_id"),
                        micRecordId = type.optString("mic_record_id"),
                        commentJson = type.optJSONArray("comment")?.toString()
                    )
                }

                "NewSayHelloReply" -> {
                    // member and target are deserialized from nested objects into ReplyMember.
                    // Missing conversation_id or reply_id read as 0.
                    im = IMNewReply(
                        member = JsonUtil.fromJson(
                            type.optJSONObject("member").toString(),
                            ReplyMember::class.java
                        ),
                        target = JsonUtil.fromJson(
                            type.optJSONObject("target").toString(),
                            ReplyMember::class.java
                        ),
                        conversationID = type.optLong("conversation_id"),
                        replyId = type.optLong("reply_id")
                    )
                }

                //new user match
                "home_match" -> {
                    // Profile fields come from the nested target object and fall back to null or 0
                    // when it is absent.
                    val target = type.optJSONObject("target")

                    val tags = type.optJSONArray("tags")
                    // Copies the tags array into a string list, so ["a","b"] gives
                    // listOf("a","b"), and a missing array gives an empty list.
                    val list = (0 until (tags?.length() ?: 0)).mapNotNull {
                        tags?.optString(it)
                    }.toList()

                    // show_second defaults to 5 when absent.
                    im = IMNewUserMatch(
                        memberId = target?.optString("member_id"),
                        nickName = target?.optString("nickname"),
                        sex = target?.optInt("sex") ?: 0,
                        age = target?.optInt("age") ?: 0,
                        height = target?.optInt("height") ?: 0,
                        avatarUrl = target?.optString("avatar_url"),
                        preview = type.optString("preview"),
                        previewHigh = type.optString("preview_high"),
                        chatId = type.optString("chat_id"),
                        showDuration = type.optInt("show_second", 5),
                        tags = list,
                        faceAuth = target?.optInt("face_auth") ?: 0,
                        effectBean = target?.optJSONObject("effect")?.let {
                            // EffectBean is built only when target has an effect object; otherwise
                            // effectBean is null.
                            JsonUtil.fromJson(
                                it.toString(),
                                EffectBean::class.java
                            )
                        })
                }

                "Push_Msg" -> {
                    // chat_msg is itself JSON text inside the content, so it is parsed a second
                    // time, into MsgResponse.
                    val chatMsg = type.optString("chat_msg")
                    val response = JsonUtil.fromJson(chatMsg, MsgResponse::class.java)
                    // Every field falls back to an empty string or 0 when the response or that
                    // field is null. Avatar, chat id and valid rounds come from the nested
                    // conversation.
                    val imMessage = IMMessage(
                        msgId = response?.id ?: "",
                        memberId = response?.member_id ?: "",
                        memberAvatar = response?.conversation?.user?.avatar_url ?: "",
                        msgType = response?.msg_type ?: "",
                        content = response?.content ?: "",
                        encryptionType = response?.encryption_type ?: "",
                        createAt = response?.created_at ?: "",
                        msgStatus = response?.msg_status ?: 0,
                        conversationId = response?.conversation?.chat_id ?: "",
                        extra = response?.extra ?: "",
                        validRound = response?.conversation?.valid_rounds ?: 0
                    )

                    // control commands are not stored in the local history
                    if (imMessage.msgType != "ControlCommandMsg" && imMessage.msgType != "ControlCommandChat") {
                        // Stored as sent (send_status 0), like synced messages.
                        AppDatabaseProvider.getDatabase()?.memberDao()?.insertHistory(
                            Msg(
                                msg_id = imMessage.msgId,
                                member_id = imMessage.memberId,
                                conversation_id = imMessage.conversationId,
                                msg_type = imMessage.msgType,
                                content = imMessage.content,
                                encryption_type = imMessage.encryptionType,
                                created_at = imMessage.createAt,
                                msg_status = imMessage.msgStatus,
                                extra = imMessage.extra,
                                send_status = 0
                            )
                        )
                    }

                    // Tracked for every Push_Msg, including the control commands that were not
                    // stored, with the message id and type.
                    Analytics.tracker().track("/data/message/receive_message_im") {
                        this["msg_id"] = imMessage.msgId
                        this["msg_type"] = imMessage.msgType
                    }
                    // The IMMessage is emitted whether or not it was written to history.
                    im = imMessage
                }

                // 醒目特效展示
                "chat_special_effect" -> {
                    // Entries come from the effect.full_screen array.
                    val effect = type.optJSONObject("effect")

                    val fullScreen = effect?.optJSONArray("full_screen")
                    val list = mutableListOf<IMMedalEffect>()
                    if (fullScreen != null && fullScreen.length() > 0) {
                        // Each array element becomes one IMMedalEffect, and all of them share the
                        // envelope's messageId as localUUid.
                        for (index in 0 until (fullScreen?.length() ?: 0)) {
                            val item = fullScreen?.optJSONObject(index)
                            list.add(
                                IMMedalEffect(
                                    id = item?.optInt("id") ?: 0,
                                    name = item?.optString("name"),
                                    effect_url = item?.optString("effect_url"),
                                    effect_id = item?.optInt("effect_id"),
                                    localUUid = customMessage.messageId
                                )
                            )
                        }
                    }
                    // A missing or empty array still yields an IMMedalEffects with an empty list,
                    // not null.
                    im = IMMedalEffects(effectList = list)
                }
            }
        }
        // Null here means the content did not parse or the type was unknown, and that null is
        // still emitted on messageFlow.
        return im
    }
}
