/*
 * Declares one sync call whose request and lastMsgId both have defaults.
 */
package app.message3

import com.obrovan.data.message.bean.request.SyncMsgRequest

/**
 * 消息同步器接口。
 */
interface MessageSyncer {
    fun syncMessage(request: SyncMsgRequest = SyncMsgRequest(), lastMsgId: String = "")
}
