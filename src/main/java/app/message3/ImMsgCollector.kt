/*
 * Handles each incoming IM event. A live comment opens the presenter rating screen on the main
 * thread. An IMMessage pushes its message id into repo.pageChannel. An event of both types would
 * do both, in that order.
 */
package app.message3

import app.message2.MessageSession
import app.router.Router
import com.obrovan.data.message.bean.im.AbsIMMsg
import com.obrovan.data.message.bean.im.IMLiveComment
import com.obrovan.data.message.bean.im.IMMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class ImMsgCollector(private val repo: MessageDataRepoImp) : FlowCollector<AbsIMMsg> {
    override suspend fun emit(value: AbsIMMsg) {
        // A mic session's end (LIVE_COMMENT) opens the presenter rating screen with the notice's fields.
        if (value is IMLiveComment) {
            // Router navigation runs on Dispatchers.Main, and emit suspends until it returns.
            withContext(Dispatchers.Main) {
                Router.build("/live/live_presenter_evaluate").withString("liveId", value.liveId)
                    .withString("micRecordId", value.micRecordId).withString("topTitle", value.topTitle)
                    .withString("title", value.title).withString("bottomText", value.bottomText)
                    .withString("buttonText", value.buttonText).withString("commentJson", value.commentJson)
                    .navigation()
            }
        }
        if (value is IMMessage) {
            var msgId = value.msgId
            MessageSession.logger.i(repo.TAG, "observeImMsg :: IMMessage msgId = $msgId")

            // Control commands without an id get a time-based one
            if ((value.msgType == "ControlCommandMsg" || value.msgType == "ControlCommandChat") && value.msgId.isEmpty()) {
                msgId = System.currentTimeMillis().toString()
            }

            // Emission suspends until pageChannel accepts the id.
            repo.pageChannel.emit(msgId)
        }
    }
}
