package app.live.stage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.pk.LigarState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import live.stage.repo.RoomAccessRepo

class SendLigarViewModel(
    private val sendLigarRepo: RoomAccessRepo,
): ViewModel() {

    private val ligarState = MutableStateFlow<LigarState>(LigarState.Idle)
    val ligarStateFlow: StateFlow<LigarState> = ligarState
    /**
     * A StateFlow replays its last value to new collectors, so reset this to keep them from
     * reacting to an old Success or Error.
     */
    fun resetLigarState() {
        ligarState.value = LigarState.Idle
    }
    fun sendLigarGift(
        targetId: String,
        selfId: Long,
        roomId: Long,
        message: String = "",
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Each call starts again at Loading.
                ligarState.value = LigarState.Loading
                if(sendLigarRepo.checkAccess(targetId, selfId, roomId, message)) {
                    ligarState.value = LigarState.Success
                } else {
                    ligarState.value = LigarState.Error("failed to send ligar gift")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // A false result and a thrown exception both end in Error; the exception message
                // is used when present.
                ligarState.value = LigarState.Error(e.message ?: "failed to send ligar gift")
            }
        }
    }
}
