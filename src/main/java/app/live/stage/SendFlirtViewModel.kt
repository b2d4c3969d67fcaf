/*
 * Tracks one flirt gift send as a FlirtState. sendFlirtGift sets Loading, asks
 * RoomAccessRepo.checkAccess on an IO coroutine, then sets Success or Error. resetFlirtState
 * returns the state to Idle so a later send starts from a clean state.
 */
package app.live.stage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.pk.FlirtState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import live.stage.repo.RoomAccessRepo

class SendFlirtViewModel(
    private val sendFlirtRepo: RoomAccessRepo,
): ViewModel() {

    private val flirtState = MutableStateFlow<FlirtState>(FlirtState.Idle)
    val flirtStateFlow: StateFlow<FlirtState> = flirtState
    fun resetFlirtState() {
        flirtState.value = FlirtState.Idle
    }
    fun sendFlirtGift(
        targetId: String,
        selfId: Long,
        roomId: Long,
        message: String = "",
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // Any exception from the repository becomes an Error state carrying the exception
            // message, or the fixed text when that message is null, so the state never stays at
            // Loading.
            try {
                flirtState.value = FlirtState.Loading
                if(sendFlirtRepo.checkAccess(targetId, selfId, roomId, message)) {
                    flirtState.value = FlirtState.Success
                } else {
                    flirtState.value = FlirtState.Error("failed to send ligar gift")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                flirtState.value = FlirtState.Error(e.message ?: "failed to send ligar gift")
            }
        }
    }
}
