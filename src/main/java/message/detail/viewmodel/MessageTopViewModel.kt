/*
 * Exposes two flows for a screen to collect: one-shot Boolean results from the repository's
 * setMuted call, and the latest room info from getRoomInfo. Each public method launches an IO
 * coroutine that calls the repository and pushes the result into its flow, so callers read results
 * from the flows rather than from return values.
 */
package message.detail.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.bean.SwitchAiBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import message.detail.repo.RoomRepo

class MessageTopViewModel(
    private val repository: RoomRepo,
) : ViewModel() {

    /**
     * With no replay buffer, results emitted while nothing is collecting are lost.
     */
    private val switchEventsMutable = MutableSharedFlow<Boolean>()
    val switchEvents: SharedFlow<Boolean> = switchEventsMutable

    /**
     * Stays null until the first switchAi result arrives, and an equal consecutive result does not
     * re-notify collectors.
     */
    private val chatTopMutable = MutableStateFlow<SwitchAiBean?>(null)
    val chatTop: StateFlow<SwitchAiBean?> = chatTopMutable

    fun setChatTop(
        conversationId: String, targetId: String, userId: Boolean
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val roomInfo = repository.setMuted(conversationId, targetId, userId)
            switchEventsMutable.emit(roomInfo)
        }
    }

    fun switchAi(
        conversationId: String,
        status: Boolean? = null
    ) {
        // A null status passes null through to the repository.
        val mStatus = when {
            status == true -> "open"
            status == false -> "close"
            else -> null
        }
        viewModelScope.launch(Dispatchers.IO) {
            val resp = repository.getRoomInfo(conversationId, mStatus)
            chatTopMutable.emit(resp)
        }
    }

}
