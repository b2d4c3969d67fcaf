/*
 * Forwards a one-to-one call operation to the room repository on a background coroutine and
 * publishes each returned FetchState to observers.
 */
package app.livematch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import bralabex.Live1v1RoomRepo
import ui.state2.FetchState

class CallMatchViewModel(
    private val live1v1RoomRepo:Live1v1RoomRepo
):ViewModel() {

    /**
     * Starts as null, meaning no operation result has been emitted yet.
     */
    private val _state = MutableStateFlow<FetchState?>(
        null
    )

    val state: StateFlow<FetchState?> = _state.asStateFlow()

    fun live1v1CallOperate(targetId:String,actionType:Int,operateType:Int){
        // Each call starts its own coroutine in viewModelScope, which is cancelled when the
        // ViewModel is cleared.
        viewModelScope.launch(Dispatchers.Default){
           _state.emit(live1v1RoomRepo.live1v1CallOperate(targetId,actionType,operateType))
        }
    }
}
