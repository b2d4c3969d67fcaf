package app.message3

import app.message2.MessageSession
import com.obrovan.data.message.bean.im.AbsIMMsg
import com.obrovan.data.message.bean.im.IMMessage
import kotlinx.coroutines.flow.FlowCollector

class ImMsgCollector(private val repo: MessageDataRepoImp) : FlowCollector<AbsIMMsg> {
    override suspend fun emit(value: AbsIMMsg) {
        // Only IMMessage values reach the page channel; other AbsIMMsg types are dropped.
        if (value is IMMessage) {
            var msgId = value.msgId
            MessageSession.logger.i(repo.TAG, "observeImMsg :: IMMessage msgId = $msgId")

            // Control commands without an id get a time-based one
            if ((value.msgType == "ControlCommandMsg" || value.msgType == "ControlCommandChat") && value.msgId.isEmpty()) {
                // Millisecond timestamp, so two such commands in one millisecond share an id.
                msgId = System.currentTimeMillis().toString()
            }

            repo.pageChannel.emit(msgId)
        }
    }
}
