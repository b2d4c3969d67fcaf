/*
 * Loads one target's gift wall and sends gifts through the given repository, reporting each result
 * as a one-off event. Both calls run on the default dispatcher and emit exactly once per call.
 */
package app.dalrolix

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.community.GiftWallData
import app.member.repo.GiftWallRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

// 礼物墙ViewModel
class GiftWallViewModel(
    val targetId: String,
    val repository: GiftWallRepo
) : ViewModel() {
    
    /**
     * With no replay, a value emitted while nobody collects is lost, so the UI must collect before
     * calling loadGiftWall; with collectors, emit waits until each receives it.
     */
    private val _wallFlow = MutableSharedFlow<GiftWallData?>()
    val wallFlow: SharedFlow<GiftWallData?> = _wallFlow.asSharedFlow()
    
    private val _sendResultFlow = MutableSharedFlow<Boolean>()
    val sendResultFlow: SharedFlow<Boolean> = _sendResultFlow.asSharedFlow()
    
    fun loadGiftWall(){
        viewModelScope.launch(Dispatchers.Default) {
            val wallData = repository.getGiftWallData(targetId)
            _wallFlow.emit(wallData)
        }
    }
    
    fun sendGift(photoId: Int) {
        viewModelScope.launch(Dispatchers.Default) {
            val result = repository.sendGift(targetId, photoId)
            _sendResultFlow.emit(result)
        }
    }
}
