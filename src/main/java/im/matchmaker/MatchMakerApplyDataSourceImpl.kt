/*
 * Turns incoming NIM custom messages into a stream of Booleans that tell whether each message asks
 * for a matchmaker button refresh. The constructor registers a listener with the NIM service. Each
 * event is pushed into a shared flow from a newly launched coroutine. Every collection of
 * observeApplyUpdate then maps that flow one message at a time through a wrapping collector.
 */
package im.matchmaker

import com.obrovan.base.util.utils.JsonUtil
import com.obrovan.core.im.common.enums.ImServiceType
import event.listener.EventCallback
import im.ImManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.im.CustomMessage

class MatchMakerApplyDataSourceImpl : MatchMakerUpdateSource {

    private val messageListener = ImMessageListener()

    /**
     * No replay or buffer is configured, so a message emitted while nothing collects is dropped,
     * and otherwise emit suspends until every subscriber has taken it.
     */
    private val messageFlow = MutableSharedFlow<CustomMessage>()

    init {
        registerIMListeners()
    }

    override fun observeApplyUpdate(): Flow<Boolean> {
        return MatchMakerApplyFlow(messageFlow)
    }

    private fun registerIMListeners() {
        // If no NIM service is returned, nothing is registered and the flow never emits.
        ImManager.getServiceByType(ImServiceType.NIM)
            ?.addMessageListener(messageListener)
    }

    private class MatchMakerApplyFlow(
        private val source: Flow<CustomMessage>,
    ): Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(RefreshBtnCollector(collector))
        }

        private class RefreshBtnCollector(
            private val collector: FlowCollector<Boolean>,
        ) : FlowCollector<CustomMessage> {

            // Emits whether the message's JSON content asks for a matchmaker button refresh.
            override suspend fun emit(value: CustomMessage) {
                // Null or empty content gives false, as does JSON that fails to parse or has a
                // different msgType, so every message yields exactly one value.
                val msgType = if (value.content.isNullOrEmpty()) false else {
                    JsonUtil.toJsonObject(value.content)
                        ?.optString("msgType") == "REFRESH_MATCHMAKER_BTN"
                }
                collector.emit(msgType)
            }
        }
    }

    private inner class ImMessageListener : EventCallback<CustomMessage> {
        override fun onEvent(message: CustomMessage) {
            // onEvent cannot suspend, so the suspending emit runs in a coroutine launched on
            // GlobalScope.
            GlobalScope.launch { messageFlow.emit(message) }
        }
    }
}
