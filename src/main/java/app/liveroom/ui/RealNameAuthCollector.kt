/*
 * Reacts to each Boolean emission. Unless both the emission and the live config call for real-name
 * auth, it updates streams with false. Otherwise it starts a real-name check, signals the UI and
 * logs an event.
 */
package app.liveroom.ui

import app.liveconfig.LiveConfigUtil
import app.state2.RealNameAuthState

/**
 * Collector for monitoring real-name auth state changes.
 */
internal class RealNameAuthCollector(
    private val viewModel: LiveRoomViewModel
) : kotlinx.coroutines.flow.FlowCollector<Boolean> {

    override suspend fun emit(required: Boolean) {
        handleRealNameState(required)
    }

    private suspend fun handleRealNameState(required: Boolean) {
        val auth = LiveConfigUtil.getLiveConfig()
        // A missing config counts as not requiring auth.
        val needsAuth = auth?.requireRealNameAuthForVideoMic() == true
        if (!required) {
            viewModel.roomRepo.updateStreams(false)
        } else if (!needsAuth) {
            viewModel.roomRepo.updateStreams(false)
        } else {
            val memberId = viewModel.selfUserInfoFlow.value.member.memberId
            viewModel.roomRepo.checkRealName(true, memberId)
            viewModel.realNameStateFlow.emit(RealNameAuthState())
            app.analytics.Analytics.get().track("/feature/live/show_real_name_auth") {
                val room = viewModel.currentRoomFlow.value
                // An absent room is logged with an empty room id.
                this["room_id"] = room?.roomId?.toString() ?: ""
                this["source"] = "on_stage"
            }
        }
    }
}
