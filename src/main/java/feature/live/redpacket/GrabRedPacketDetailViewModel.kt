/*
 * Loads the grab records of one red packet a single time, at creation, using the current live
 * room's identifiers, and publishes them through details, which stays null until the fetch
 * finishes.
 */
package feature.live.redpacket

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.redpacket.RedPacketRecordApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import live.repo.LiveStreamState
import redpacket.GrabResultData

class GrabRedPacketDetailViewModel(val redPacketId: Int, val repo: RedPacketRecordApi) : ViewModel() {
    private val mutableDetails = MutableStateFlow<List<GrabResultData>?>(null)
    val details: StateFlow<List<GrabResultData>?> = mutableDetails.asStateFlow()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            LiveStreamState.room.let { room ->
                val roomId = room?.roomId.toString()
                val liveId = room?.liveId.toString()
                val mode = room?.mode ?: 0
                mutableDetails.value = repo.fetchRedPacketRecords(redPacketId, roomId, liveId, mode)
            }
        }
    }
}
