/*
 * Holds state for the red-packet sending screen, exposing read-only StateFlows backed by private
 * mutable ones. On creation it loads the send config once on the IO dispatcher and fills
 * grabResult, sender and redPacket from it. sendRedPacket passes room id, live id, mode and a
 * fixed "live_room" string to the repo and publishes its Boolean result on grabbing. Every flow
 * keeps its null or false start value until these calls finish.
 */
package feature.live.redpacket

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.redpacket.GrabRedPacketSendRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import redpacket.NormalRedPacketData
import redpacket.SendRedPacketData
import redpacket.SuperRedPacketData

class GrabRedPacketSendViewModel(
    private val roomId: String,
    private val liveId: String,
    private val mode: Int,
    private val repo: GrabRedPacketSendRepo,
) : ViewModel() {

    private val mutableGrabResult = MutableStateFlow<NormalRedPacketData?>(null)
    val grabResult: StateFlow<NormalRedPacketData?> = mutableGrabResult.asStateFlow()

    private val mutableSender = MutableStateFlow<SuperRedPacketData?>(null)
    val sender: StateFlow<SuperRedPacketData?> = mutableSender.asStateFlow()

    private val mutableGrabbing = MutableStateFlow(false)
    val grabbing: StateFlow<Boolean> = mutableGrabbing.asStateFlow()

    /**
     * First is the limit description, second the H5 URL, in the order init sets them.
     */
    private val mutableRedPacket = MutableStateFlow<Pair<String, String>?>(null)
    val redPacket: StateFlow<Pair<String, String>?> = mutableRedPacket.asStateFlow()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // A null config leaves every flow at its initial value.
            val data = repo.getSendRedPacketConfig() ?: return@launch
            mutableGrabResult.emit(data.normalRedPacketData)
            mutableSender.emit(data.superRedPacketData)
            mutableRedPacket.emit(Pair(data.limitDesc, data.h5Url))
        }
    }

    fun sendRedPacket(sendData: SendRedPacketData) {
        viewModelScope.launch(Dispatchers.IO) {
            val data = repo.sendRedPacket(roomId, liveId, mode, "live_room", sendData)
            mutableGrabbing.emit(data)
        }
    }
}
