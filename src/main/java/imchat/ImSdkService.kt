/*
 * Declares the contract for an instant-messaging SDK backend. It covers connecting and
 * disconnecting, reading the current status, and logging in and out. It also covers loading,
 * entering and leaving chat rooms. Most events come through listeners registered in add and remove
 * pairs, while login and loadChatRoom report back through an optional Callback.
 */
package imchat

import app.im.CustomMessage
import app.im.ImMessage
import app.im.ImSession
import callback3.Callback
import com.obrovan.core.im.common.bean.ImLoginBean
import com.obrovan.core.im.common.enums.ImChatRoomKickOutEvent
import com.obrovan.core.im.common.enums.ImServiceType
import com.obrovan.core.im.common.enums.ImStatusCode
import event.listener.EventCallback
import event.listener.EventListener
import event.listener.ImServiceEventListener
import im.status.ImStatusInfo

interface ImSdkService {
  /**
   * Tells callers which ImServiceType backs this implementation.
   */
  val type: ImServiceType

  /**
   * 连接服务器
   */
  fun connect()

  /**
   * 断开服务器
   */
  fun disconnect()

  /**
   * 获取IM状态
   */
  fun getStatus2(): ImStatusCode

  /**
   * 设置IM监听
   */
  fun addConnectionListener(listener: EventListener<ImStatusInfo>)

  /**
   * Connection listeners receive ImStatusInfo, while status listeners receive the plain
   * ImStatusCode that getStatus2 also returns.
   */
  fun removeConnectionListener(listener: EventListener<ImStatusInfo>)

  fun addStatusListener(listener: ImServiceEventListener<ImStatusCode>)

  fun removeStatusListener(listener: ImServiceEventListener<ImStatusCode>)

  /**
   * 登录
   */
  fun login(
    forceLogin: Boolean,
    keepAlive: Boolean,
    callback: Callback<ImLoginBean>?,
  )

  /**
   * Message listeners get CustomMessage values, while room listeners get ImMessage values.
   */
  fun addMessageListener(listener: EventCallback<CustomMessage>)

  fun removeMessageListener(listener: EventCallback<CustomMessage>)

  /**
   * Both the session id and the callback may be null.
   */
  fun loadChatRoom(sessionId: String?, callback: Callback<ImSession>?)

  /**
   * Uses the same listener type as the one passed to enterChatRoom.
   */
  fun addKickOutListener(listener: ImServiceEventListener<ImChatRoomKickOutEvent>)

  // 直播间
  /**
   * 加入聊天室
   */
  fun enterChatRoom(meId: String, listener: ImServiceEventListener<ImChatRoomKickOutEvent>)

  /**
   * 退出登录
   */
  fun logout()

  /**
   * 退出聊天室
   */
  fun exitChatRoom(sessionId: String?)

  fun addRoomListener(callback: EventCallback<ImMessage>)

  fun removeRoomListener(callback: EventCallback<ImMessage>)
}
