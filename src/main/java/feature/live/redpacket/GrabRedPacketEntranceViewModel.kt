/*
 * Drives the red packet entrance from pushed control messages and from GrabRedPacketApi requests
 * keyed by the current room's ID, live ID and mode. On creation it collects control messages and,
 * in parallel, loads the status and the packet list once. A status refresh message triggers a new
 * status load. Each load runs in its own IO coroutine, so results can arrive in any order.
 */
package feature.live.redpacket

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.log4.LogFacade
import app.redpacket.ControlMsgRepo
import app.redpacket.GrabRedPacketApi
import com.obrovan.core.liveroom.repo.bean.GrabRedPacket
import com.obrovan.core.liveroom.repo.bean.GrabRedPacketStatusRefresh
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import live.repo.LiveStreamState
import redpacket.GrabRedPacketData
import redpacket.RedPacketStatusBean

class GrabRedPacketEntranceViewModel(
    private val imRepo: ControlMsgRepo,
    private val repo: GrabRedPacketApi,
) : ViewModel() {
    private val tag = "GrabRedPacketEntranceViewModel"

    /**
     * Replays the latest value: a collector that subscribes later still receives the last
     * emitted status.
     */
    private val mutableStatus = MutableSharedFlow<RedPacketStatusBean>(replay = 1)
    val status: SharedFlow<RedPacketStatusBean> = mutableStatus.asSharedFlow()

    /**
     * This flow has no replay or buffer, so emit waits until every current collector takes the
     * packet, and packets emitted while nobody collects are lost.
     */
    private val mutableLatestPacket = MutableSharedFlow<GrabRedPacketData>()
    val latestPacket: SharedFlow<GrabRedPacketData> = mutableLatestPacket.asSharedFlow()

    // No replay: the screen reloads the list on resume; a replayed one would reopen grabbed packets.
    private val mutablePackets = MutableSharedFlow<List<GrabRedPacketData>>()
    val packets: SharedFlow<List<GrabRedPacketData>> = mutablePackets.asSharedFlow()

    init {
        viewModelScope.launch {
            launch(Dispatchers.IO) {
                imRepo.observeControlMsg().collect { controlMsg ->
                    LogFacade.debug(tag, "observeControlMsg :: GrabRedPacketData = $controlMsg")

                    // Messages are handled in order of arrival; a status refresh only launches a
                    // fetch and returns, so it never holds up collection.
                    when (controlMsg) {
                        is GrabRedPacket -> {
                            val packet = GrabRedPacketData(
                                controlMsg.redPacketId,
                                controlMsg.id,
                                controlMsg.nickname,
                                controlMsg.avatarUrl,
                                0
                            )
                            mutableLatestPacket.emit(packet)
                        }

                        is GrabRedPacketStatusRefresh -> loadRedPacketStatus()
                        // Other control messages are not for the red packet entrance.
                        else -> {}
                    }
                }
            }

            // Each load function launches its own coroutine in viewModelScope, so this wrapper
            // finishes at once and the load is not its child.
            launch {
                loadRedPacketStatus()
            }

            launch {
                loadGrabRetPackets()
            }
        }
    }

    /**
     * Emits onto latestPacket, the same flow that GrabRedPacket messages feed; a null reply emits
     * nothing.
     */
    fun loadGrabRetPacket() {
        viewModelScope.launch(Dispatchers.IO) {
            LiveStreamState.room.let { room ->
                val roomId = room?.roomId.toString()
                val liveId = room?.liveId.toString()
                val mode = room?.mode ?: 0
                repo.fetchRedPacket(roomId, liveId, mode)?.let {
                    mutableLatestPacket.emit(it)
                }
            }
        }
    }

    /**
     * A null list is skipped, so collectors keep the last list they received.
     */
    fun loadGrabRetPackets() {
        viewModelScope.launch(Dispatchers.IO) {
            LiveStreamState.room.let { room ->
                val roomId = room?.roomId.toString()
                val liveId = room?.liveId.toString()
                val mode = room?.mode ?: 0
                repo.fetchRedPackets(roomId, liveId, mode)?.let {
                    mutablePackets.emit(it)
                }
            }
        }
    }

    fun loadRedPacketStatus() {
        viewModelScope.launch(Dispatchers.IO) {
            LiveStreamState.room.let { room ->
                val roomId = room?.roomId.toString()
                val liveId = room?.liveId.toString()
                val mode = room?.mode ?: 0
                // The status is emitted as returned, and with a replay of one it replaces the
                // value any later collector receives.
                mutableStatus.emit(repo.fetchRedPacketStatus(roomId, liveId, mode))
            }
        }
    }
}
