/*
 * Bridges an IM chat-room service to room UI streams. Room and global messages arrive through
 * listener callbacks and are pushed into two shared flows. Custom messages are then parsed from
 * JSON into RoomOperation values exposed as pages, while connection changes, kick-outs and join
 * results drive a single MessageOperation state flow. removePage has to run first: it records the
 * room id, logs in if needed and, once the room loads, registers the listeners. savePage undoes
 * the registrations only for the current room. currentRoomId is the shared state that the room,
 * kick-out and connection listeners check before acting.
 */
package app.cache3

import analytics.Analytics
import app.config5.AppConfig
import app.config5.AppLogger
import app.config5.StringResIds
import app.core2.ActivityUtils
import app.i18n.I18nResources
import app.im.CustomMessage
import app.im.ImMessage
import app.im.ImSession
import app.monitor.SceneManager
import app.room.operation.EmptyOperation
import app.room.operation.FlagOperation
import app.room.operation.GiftOperation
import app.room.operation.MemberKickOperation
import app.room.operation.MemberLeaveOperation
import app.room.operation.MemberMuteOperation
import app.room.operation.MessageOperation
import app.room.operation.MicConfig
import app.room.operation.MicSeatOperation
import app.room.operation.MicStateOperation
import app.room.operation.NoopOperation
import app.room.operation.RoomOperation
import app.room.operation.SeatOperation
import app.room.operation.TextOperation
import app.room.operation.TitleOperation
import app.room.operation.ToggleOperation
import callback3.Callback
import com.obrovan.base.util.utils.JsonUtil
import com.obrovan.core.im.common.bean.ImLoginBean
import com.obrovan.core.im.common.enums.ImChatRoomKickOutEvent
import com.obrovan.core.im.common.enums.ImServiceType
import com.obrovan.core.im.common.enums.ImStatusCode
import com.obrovan.data.live.datasource.server.response.RoomMemberBean
import event.listener.EventCallback
import event.listener.EventListener
import event.listener.ImServiceEventListener
import im.ImManager
import im.status.ImStatusInfo
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.mapNotNull
import live.room.mapping.toMemberState
import org.json.JSONObject
import text.isNullOrEmpty

class ImDataSourceImpl : PageCache {

  private val tag = ImDataSourceImpl::class.java.simpleName

  /**
   * Read once at construction, so changing the debug config later does not toggle the per-message
   * logging in controlMessageFlow.
   */
  private val debugEnabled: Boolean = AppConfig.getConfig().debug

  /**
   * Room messages that are not CustomMessage. With no replay or buffer, emit suspends until every
   * current collector takes the value, and a value emitted while nobody collects is dropped.
   */
  private var chatMessageFlow = MutableSharedFlow<ImMessage>()
  /**
   * Carries custom messages from both the room listener (isPinned false) and the global listener
   * (isPinned true). controlMessageFlow reads from it, so it must stay declared above that
   * property or its initializer would see null.
   */
  private var globalMessageFlow = MutableSharedFlow<CustomMessage>()
  /**
   * Set by removePage before login finishes and not cleared by savePage, so it keeps the last
   * entered id after leaving.
   */
  private var currentRoomId: String? = null

  private val chatRoomListener: EventCallback<ImMessage> = object : EventCallback<ImMessage> {
    override fun onEvent(data: ImMessage) {
      // emit suspends, so each event launches its own coroutine, and two messages arriving close
      // together are not guaranteed to be emitted in arrival order.
      GlobalScope.launch {
        // Both ids must be non-empty and equal, so messages arriving before any room is entered,
        // or from a previous room, are ignored.
        if (!data.roomId.isNullOrEmpty() && !currentRoomId.isNullOrEmpty() && currentRoomId == data.roomId) {
          if (data is CustomMessage) {
            // Marked unpinned to tell room-scoped custom messages apart from those delivered by
            // globalMessageListener.
            data.isPinned = false
            globalMessageFlow.emit(data)
          } else {
            chatMessageFlow.emit(data)
          }
        }
      }
    }
  }

  private val globalMessageListener: EventCallback<CustomMessage> =
    object : EventCallback<CustomMessage> {
      override fun onEvent(data: CustomMessage) {
        AppLogger.getLogger().v(tag, "globalMessage :: type = ${data.type}")
        GlobalScope.launch {
          // Not filtered by room: every custom message from the message listener reaches
          // globalMessageFlow, and so controlMessageFlow, flagged as pinned.
          data.isPinned = true
          globalMessageFlow.emit(data)
        }
      }
    }

  private val kickOutObserver = object : ImServiceEventListener<ImChatRoomKickOutEvent> {
    override fun onImServiceEvent(event: ImChatRoomKickOutEvent, type: ImServiceType) {
      // Only a kick by a manager is handled, and only for the room currently entered; other
      // reasons or rooms are ignored without tracking.
      event?.reason?.let {
        if (ImChatRoomKickOutEvent.ImChatRoomKickOutReason.KICK_OUT_BY_MANAGER == it) {
          val roomId = event.roomId
          AppLogger.getLogger().v(
            tag,
            "kickOutObserver :: roomId = $roomId, chatRoomId = $currentRoomId"
          )
          if (!roomId.isNullOrEmpty()) {
            if (roomId == currentRoomId) {
              GlobalScope.launch {
                // The text is a key rather than display text: with KICK_OUT_EVENT it becomes
                // kickout_violate_regulations.
                uiStateFlow.emit(MessageOperation.Text("${KICK_OUT_EVENT}_violate_regulations", true))
              }

              // 被踢出房间
              Analytics.getTracker().track("/core/im/kick_out_by_manager") {
                put("chat_room_id", roomId.toString())
                put("reason", "violate_regulations")
              }
            }
          }
        }
      }
    }
  }

  private val chatRoomObserver = object : EventListener<ImStatusInfo> {
    override fun onEvent(event: ImStatusInfo) {
      event?.let {
        val status = it.statusCode
        // The status info carries the room id in its message field, and that field is what gets
        // compared with currentRoomId.
        val roomId = it.message
        AppLogger.getLogger().i(
          tag,
          "chatRoomObserver :: chatRoomStatusChangeData.status = $status roomId = $roomId"
        )
        // Only the UI updates depend on this match; the tracking below runs for every status
        // event, including those for other rooms.
        if (it.message == currentRoomId) {
          when (status) {
            // A successful login resets the UI state, the same value enterRoomInternal emits after
            // loading the room.
            ImStatusCode.LOGINED -> {
              // 重置UI
              GlobalScope.launch {
                uiStateFlow.emit(MessageOperation.Reset())
              }
            }
            // Both a logout and a broken network show the localized text from
            // homepage_imi_cant_send_for_bad_network.
            ImStatusCode.UNLOGIN, ImStatusCode.NET_BROKEN -> {
              GlobalScope.launch {
                uiStateFlow.emit(
                  MessageOperation.Text(
                    I18nResources.getString(
                      ActivityUtils.getAppContext(),
                      StringResIds.homepage_imi_cant_send_for_bad_network
                    )
                  )
                )
              }
            }
            else -> {

            }
          }
        }

        // 客户端事件统计
        Analytics.getTracker().track("/core/im/chat_room_status") {
          put("chat_room_id", roomId ?: "")
          put("status", status?.toString() ?: "")
        }
      }
    }
  }

  /**
   * Holds only the latest MessageOperation, and a value equal to the current one is not
   * re-delivered to collectors. It starts as Empty, and clear returns it to Empty.
   */
  private val uiStateFlow = MutableStateFlow<MessageOperation>(MessageOperation.Empty())

  /**
   * A cold mapping: each collector of pages runs this parse separately on every custom message. A
   * null result (unparsable content, unknown msgType or a skipped case) emits nothing.
   */
  private val controlMessageFlow: Flow<RoomOperation> =
    globalMessageFlow.mapNotNull { message ->
      val msgJsonObject: JSONObject? = JsonUtil.toJsonObject(message.content)
      // optString returns an empty string when msgType is missing, which falls to the else branch
      // and yields null.
      val msgType = msgJsonObject?.optString("msgType")
      if (debugEnabled) {
        AppLogger.getLogger().d(tag, "observeControlMsg :: type = $msgType, content = ${message.content}")
      }
      msgJsonObject?.let {
        when (msgType) {
          "LIVE_ROOM_TOAST_MSG" -> {
            GiftOperation(msgJsonObject.optString("content"))
          }

          // 更新房间
          "LIVE_ROOM" -> {
            FlagOperation(true)
          }

          // 关闭直播间
          "CLOSE_LIVE_ROOM" -> {
            // optInt gives 0 when the key is missing, so only an explicit trans_mode_status of 1
            // drops the message. For example, {msgType: CLOSE_LIVE_ROOM, live_id: 42} yields
            // TextOperation with 42.
            if (msgJsonObject.optInt("trans_mode_status") == 1) {
              null
            } else {
              TextOperation(msgJsonObject.optString("live_id"))
            }
          }

          "UPDATE_PAY_ROOM_INFO" -> FlagOperation()

          // 麦位变化
          "LIVE_ROOM_APPLY_MIC" -> {
            // A missing member gives an empty userId, and a missing mic gives micId 0.
            val userId = msgJsonObject.optJSONObject("member")?.optString("id") ?: ""
            val micId = msgJsonObject.optJSONObject("mic")?.optInt("id") ?: 0
            // The video default applies only when the mic object is absent; if mic exists without
            // a type, optString returns an empty string instead.
            val micType = msgJsonObject.optJSONObject("mic")?.optString("type") ?: "video"
            val roomMemberBean = JsonUtil.fromJson(
              msgJsonObject.optJSONObject("member").toString(),
              RoomMemberBean::class.java
            )

            MicSeatOperation(micId, micType, userId, roomMemberBean)
          }

          "ENTER_CHAT_ROOM" -> {
            NoopOperation()
          }

          "REFRESH_MATCHMAKER_TASK_NEW" -> {
            // Passes the whole raw content string, not a parsed field.
            TitleOperation(message.content.orEmpty())
          }

          // 主持人设置
          "SET_ADMIN" -> {
            // A missing toAccount yields an empty user id.
            val toUserId = msgJsonObject.optString("toAccount") ?: ""
            ToggleOperation(true, toUserId)
          }

          // 主持人取消
          "CANCEL_ADMIN" -> {
            val toUserId = msgJsonObject.optString("toAccount") ?: ""
            ToggleOperation(false, toUserId)
          }

          // 选 CP 房间更新
          "LIVE_CP_UPDATE" -> {
            // Numeric fields default to 0 when content or the field is absent, while display_score
            // is null only if content itself is absent.
            val item = msgJsonObject.optJSONObject("content")
            val gold = item?.optInt("gold_count") ?: 0
            val countdown = item?.optInt("countdown") ?: 0
            val duration = item?.optInt("duration") ?: 0
            val changed = item?.optInt("delta_count") ?: 0
            val displayScore = item?.optString("display_score")
            MicConfig(changed, gold, displayScore, countdown, duration)
          }

          // CP 更新
          "LIVE_CP_CHANGE" -> {
            EmptyOperation()
          }

          // 邀请信息消息
          "LIVE_ROOM_INVITE" -> {
            val id = msgJsonObject.optJSONObject("mic")?.optInt("id") ?: 0
            val type = msgJsonObject.optJSONObject("mic")?.optString("type") ?: "video"
            // payMode is true only when pay_mode equals 2. simplify is passed through as a raw
            // int, and room_id defaults to 0.
            val payMode = msgJsonObject.optInt("pay_mode") == 2
            val simplifyMode = msgJsonObject.optInt("simplify")
            val roomId = msgJsonObject.optJSONObject("live_room")?.optInt("room_id") ?: 0
            MicStateOperation(id, type, payMode, simplifyMode, roomId)
          }

          "LIVE_ROOM_ALERT_MSG" -> {
            SeatOperation(msgJsonObject.optString("alert_url"))
          }

          // 房间内禁言踢人消息
          "LIVE_ROOM_OPERATE_MIC" -> {
            // Code 2 kicks, 1 or 6 leave and 3 mutes, as the inline notes say; any other code
            // becomes a plain FlagOperation. In the three member cases, a null parse result drops
            // the message.
            val operationType = msgJsonObject.optInt("operation")
            val roomMemberBean = JsonUtil.fromJson(
              msgJsonObject.optJSONObject("member")?.toString(),
              RoomMemberBean::class.java
            )?.toMemberState(false)

            if (operationType == 2) {
              // 踢人
              roomMemberBean?.let { MemberKickOperation(it) }
            } else if (operationType == 1 || operationType == 6) {
              // 离开房间
              roomMemberBean?.let { MemberLeaveOperation(it) }
            } else if (operationType == 3) {
              // 禁言
              roomMemberBean?.let { MemberMuteOperation(it) }
            } else {
              FlagOperation()
            }
          }
          else -> {
            null
          }
        }
      }
    }

  /**
   * pages, aliases and aliasFlow expose the three message streams read-only; each getter returns
   * the same underlying flow.
   */
  override val pages: Flow<RoomOperation> get() = controlMessageFlow

  override val aliases: Flow<CustomMessage> get() = globalMessageFlow

  override val aliasFlow: Flow<ImMessage> get() = chatMessageFlow

  override fun observePages(): StateFlow<MessageOperation> = uiStateFlow

  /**
   * Order of entry: ignore an empty id, leave any different room first, record the new id, then
   * make sure the IM login is live before loading the room.
   */
  override fun removePage(roomId: String) {
    AppLogger.getLogger().d(tag, "enterRoom :: roomId = $roomId")

    if (roomId.isNullOrEmpty()) {
      return
    }
    if (!currentRoomId.isNullOrEmpty() && currentRoomId != roomId) {
      savePage(currentRoomId!!, "enter_other_room")
    }
    // Assigned before the asynchronous login so that incoming events are already filtered against
    // the new room.
    currentRoomId = roomId
    if (!ImManager.isLoggedIn(true)) {
      ImManager.login(false, true, object : Callback<ImLoginBean> {
        override fun onSuccess(data: ImLoginBean?) {
          enterRoomInternal(roomId)
        }

        override fun onFailed(errCode: Int) {
          // 重新登录一次失败后，仍需进入房间
          enterRoomInternal(roomId)
        }
      })
    } else {
      enterRoomInternal(roomId)
    }
  }

  /**
   * Emits from a new coroutine, so the Empty state may not yet be in uiStateFlow when clear
   * returns.
   */
  override fun clear() {
    GlobalScope.launch {
      uiStateFlow.emit(MessageOperation.Empty())
    }
  }

  override fun savePage(roomId: String, source: String) {
    AppLogger.getLogger().d(tag, "leaveRoom :: romId = $roomId")
    // Listener removal and exitChatRoom run only for the room currently recorded. Leaving any
    // other id only records the analytics event, and currentRoomId is left as it is.
    if (roomId == currentRoomId) {
      ImManager.getServiceByType(ImServiceType.NIM)?.removeRoomListener(chatRoomListener)
      ImManager.getServiceByType(ImServiceType.NIM)?.removeMessageListener(globalMessageListener)
      // addKickOutListener unregisters the kick-out observer that enterChatRoom registered.
      ImManager.getServiceByType(ImServiceType.NIM)?.addKickOutListener(kickOutObserver)
      ImManager.getServiceByType(ImServiceType.NIM)?.removeConnectionListener(chatRoomObserver)
      ImManager.getServiceByType(ImServiceType.NIM)?.exitChatRoom(roomId)
    }
    Analytics.getTracker().track("/core/im/leave_room") {
      put("chat_room_id", roomId)
      put("source", source)
    }
  }

  private fun enterRoomInternal(roomId: String) {
    // When called from removePage, currentRoomId already equals roomId, so this branch runs only
    // if currentRoomId changed while the login was pending.
    if (!currentRoomId.isNullOrEmpty() && currentRoomId != roomId) {
      savePage(currentRoomId!!, "enter_other_room")
      // 离开当前群聊上报
    }
    // Completed with true on success and false on failure or exception.
    val deferred = CompletableDeferred<Boolean>()
    ImManager.getServiceByType(ImServiceType.NIM)?.loadChatRoom(
      roomId,
      object : Callback<ImSession> {
        override fun onSuccess(data: ImSession?) {
          AppLogger.getLogger().v(
            tag,
            "enterRoom :: onSuccess : channelId = ${data?.conversationId}, memberId = ${data?.extra}"
          )
          // Each listener is removed before it is added, so repeated successful joins do not
          // register it twice. The room listener is added last, after the kick-out and connection
          // listeners.
          ImManager.getServiceByType(ImServiceType.NIM)?.removeRoomListener(chatRoomListener)
          ImManager.getServiceByType(ImServiceType.NIM)?.removeMessageListener(globalMessageListener)
          ImManager.getServiceByType(ImServiceType.NIM)
            ?.addMessageListener(globalMessageListener)
          ImManager.getServiceByType(ImServiceType.NIM)?.addKickOutListener(kickOutObserver)
          ImManager.getServiceByType(ImServiceType.NIM)
            ?.removeConnectionListener(chatRoomObserver)
          ImManager.getServiceByType(ImServiceType.NIM)?.addConnectionListener(chatRoomObserver)
          ImManager.getServiceByType(ImServiceType.NIM)?.addRoomListener(chatRoomListener)
          ImManager.getServiceByType(ImServiceType.NIM)
            ?.enterChatRoom("", kickOutObserver)
          deferred.complete(true)
          // The same Reset that chatRoomObserver emits on LOGINED.
          GlobalScope.launch { uiStateFlow.emit(MessageOperation.Reset()) }
          // success
          Analytics.trackApmMonitor("nim_monitor", "enter_room_code", "0") {
            put("msg", "success")
            put("room_id", data?.conversationId ?: "")
            put("scene", SceneManager.getCurrentScene() ?: "")
            put("new_room", "true")
          }
        }

        // On failure the listeners are left untouched, and the join error text gets the code
        // appended. For example, code 408 gives a message ending in -408. Tracking reports code 1
        // with the current room id.
        override fun onFailed(errCode: Int) {
          AppLogger.getLogger().e(tag, "enterRoom :: onFailed : code = $errCode")
          deferred.complete(false)
          GlobalScope.launch { uiStateFlow.emit(MessageOperation.Text("加入聊天室异常-${errCode}")) }
          Analytics.trackApmMonitor("nim_monitor", "enter_room_code", "1") {
            put("msg", errCode.toString())
            put("room_id", currentRoomId.toString())
            put("scene", SceneManager.getCurrentScene() ?: "")
            put("new_room", "true")
          }
        }

        // Handled like onFailed, but the text ends with the exception message, or with nothing
        // after the dash when that message is null.
        override fun onException(e: Throwable) {
          AppLogger.getLogger().e(tag, "enterRoom :: onException : message = ${e?.message}")
          deferred.complete(false)
          GlobalScope.launch { uiStateFlow.emit(MessageOperation.Text("加入聊天室异常-${e?.message ?: ""}")) }
          Analytics.trackApmMonitor("nim_monitor", "enter_room_code", "1") {
            put("msg", e?.message.toString())
            put("room_id", currentRoomId.toString())
            put("scene", SceneManager.getCurrentScene() ?: "")
            put("new_room", "true")
          }
        }
      }
    )
  }

  companion object {
    /**
     * Prefix of the kick-out text key built in kickOutObserver.
     */
    private const val KICK_OUT_EVENT = "kickout"
  }
}
