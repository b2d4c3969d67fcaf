/*
 * Turns session states into messages on three view-model flows. Error becomes a notice on the
 * audio permission flow, and Pending becomes a plain message on the game permission flow. Failed
 * becomes an alert on the video permission flow, and every other state is ignored.
 */
package app.liveroom.ui

import app.live.model2.Message2
import kotlinx.coroutines.flow.FlowCollector
import live.stream.SessionState

class RoomEventCollector(private val viewModel: LiveRoomViewModel) : FlowCollector<live.stream.SessionState> {
    override suspend fun emit(value: live.stream.SessionState) {
        when (value) {
            is live.stream.SessionState.Error -> viewModel.getAudioPermissionFlow().emit(Message2(value.message, Message2.MessageType.MessageTypeNotice))
            is live.stream.SessionState.Pending -> viewModel.getGamePermissionFlow().emit(Message2(value.label, Message2.MessageType.MessageTypePlain))
            is live.stream.SessionState.Failed -> viewModel.getVideoPermissionFlow().emit(Message2(value.message, Message2.MessageType.MessageTypeAlert))
            else -> {}
        }
    }
}
