/*
 * Fetches a red packet's detail by id for the current live room and re-emits it on a SharedFlow.
 * Room id, live id and mode are copied from LiveStreamState.room once at construction, so later
 * room changes aren't seen.
 */
package feature.live.redpacket

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.redpacket.RedPacketDetailApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import live.repo.LiveStreamState
import redpacket.GrabRedPacketResultData

class GrabRedPacketViewModel(
    val repo: RedPacketDetailApi
) : ViewModel() {

    /**
     * With no replay, a result emitted while nothing collects is lost.
     */
    private val mutableResult = MutableSharedFlow<GrabRedPacketResultData>()
    val result: SharedFlow<GrabRedPacketResultData> = mutableResult.asSharedFlow()

    private var roomId: String?
    private var liveId: String?
    private var mode: Int

    init {
        val room = LiveStreamState.room
        roomId = room?.roomId?.toString()
        liveId = room?.liveId?.toString()
        mode = room?.mode ?: 0
    }

    fun grabRedPacket(packetId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // Missing ids are sent as empty strings, and a null detail emits nothing.
            val data = repo.fetchPacketDetail(roomId ?: "", liveId ?: "", mode, packetId)
            data?.let { mutableResult.emit(it) }
        }
    }

}
