/*
 * Turns the custom IM messages published by a PageCache into control messages. observeControlMsg
 * wraps the aliases flow in ControlMsgFlow, whose collector parses each message's content as JSON,
 * picks a control message type from msgType, copies shared fields onto it and passes it
 * downstream.
 */
package app.redpacket

import app.cache3.PageCache
import app.im.CustomMessage
import app.log4.LogFacade
import com.obrovan.base.util.utils.JsonUtil
import com.obrovan.core.liveroom.repo.bean.AbsControlMsg
import com.obrovan.core.liveroom.repo.bean.GrabRedPacket
import com.obrovan.core.liveroom.repo.bean.GrabRedPacketStatusRefresh
import com.obrovan.core.liveroom.repo.bean.OtherControlMsg
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.buffer

class IMMsgRepoImp(
    private val imDataSource: PageCache
) : ControlMsgRepo {
    private val tag = IMMsgRepoImp::class.java.simpleName

    /**
     * buffer(2000) lets parsing run up to 2000 messages ahead of a slow collector before it
     * suspends.
     */
    override fun observeControlMsg(): Flow<AbsControlMsg> =
        ControlMsgFlow(imDataSource.aliases, this).buffer(2000)

    // Turns raw IM messages into control messages by their "msgType"
    class ControlMsgFlow(
        private val flow: Flow<CustomMessage>,
        private val imRepo: IMMsgRepoImp
    ) : Flow<AbsControlMsg> {
        // Each collect call collects the source flow again with a new ControlMsgFlowCollector.
        override suspend fun collect(collector: FlowCollector<AbsControlMsg>) =
            flow.collect(ControlMsgFlowCollector(collector, imRepo))

        class ControlMsgFlowCollector(
            private val collector: FlowCollector<AbsControlMsg>,
            private val imRepo: IMMsgRepoImp
        ) : FlowCollector<CustomMessage> {
            override suspend fun emit(value: CustomMessage) {
                val content = value.content
                val json = JsonUtil.toJsonObject(content)
                val msgType = json?.optString("msgType")
                LogFacade.debug(imRepo.tag, "im msg :: type = $msgType, content = $content")
                // A null JSON object or an unrecognised msgType falls through to OtherControlMsg,
                // so each parsed message still emits one control message.
                val msg = when (msgType) {
                    "RedPacketPopup" -> json?.optJSONObject("member").let {
                        // A missing member object gives empty id, nickname and avatar strings, and
                        // a missing red_packet_id gives 0.
                        GrabRedPacket(
                            it?.optString("id") ?: "",
                            it?.optString("nickname") ?: "",
                            it?.optString("avatar_url") ?: "",
                            json?.optInt("red_packet_id") ?: 0
                        )
                    }
                    "RefreshRedPacketPopup" -> {
                        GrabRedPacketStatusRefresh()
                    }
                    else -> OtherControlMsg()
                }
                // A null msgType is stored as an empty string, and the parsed JSON, possibly null,
                // is attached as well.
                msg.rawType = msgType ?: ""
                msg.isPrivate = value.isPinned
                msg.messageId = value.messageId ?: ""
                msg.json = json

                collector.emit(msg)
            }
        }
    }

}
