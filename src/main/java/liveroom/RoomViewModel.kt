package liveroom

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.liveroom.repo.RoomRepository
import app.state3.AutoMicData

class RoomViewModel(
    private val repo: RoomRepository
) : ViewModel() {

    /**
     * No replay, so only collectors already subscribed receive an event.
     */
    private val roomEvents = MutableSharedFlow<String>()

    init {
        viewModelScope.launch {
            // Control messages are collected without being acted on
            repo.observeControlMsg().collect { }
        }
    }

    /**
     * Suspends in the caller's coroutine rather than viewModelScope. cipherKey is optional; null when
     * the room has no mic to take.
     */
    suspend fun fetchRoomInfo(liveId:Long,roomId:Long,appKey:Int,client:String,cipherKey:String = ""):AutoMicData?{
        return repo.checkAutoMic(liveId,roomId,appKey,client,cipherKey)
    }

    fun observeRoomEvents(): Flow<String> = roomEvents
}
