package app.message3

import app.message2.MessageSession
import kotlinx.coroutines.flow.FlowCollector

/**
 * Logs each push message id and forwards it to repo.pageChannel, the same channel that IM messages
 * feed.
 */
class PushMsgCollector(private val repo: MessageDataRepoImp) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        MessageSession.logger.i(repo.TAG, "observePushMsg :: msgId = $value")
        repo.pageChannel.emit(value)
    }
}
