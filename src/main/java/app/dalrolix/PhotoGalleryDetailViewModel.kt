/*
 * Loads the gift records for one photo of a target and sends record gifts, emitting each result as
 * an event on a shared flow without replay.
 */
package app.dalrolix

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.community.PhotoGalleryDetail
import app.member.repo.GiftRecordRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class PhotoGalleryDetailViewModel(
    val targetId: String,
    val photoId: Int,
    val repository: GiftRecordRepo
) : ViewModel() {
    
    private val _detailFlow = MutableSharedFlow<PhotoGalleryDetail?>()
    val detailFlow: SharedFlow<PhotoGalleryDetail?> = _detailFlow.asSharedFlow()
    
    private val _sendResultFlow = MutableSharedFlow<Boolean>()
    val sendResultFlow: SharedFlow<Boolean> = _sendResultFlow.asSharedFlow()
    
    init {
        // Loading starts in init, before any screen can collect detailFlow; if nobody is
        // subscribed yet, that first emission is dropped and loadDetail must be called again.
        loadDetail()
    }
    
    fun loadDetail() {
        viewModelScope.launch(Dispatchers.Default) {
            val detail = repository.getGiftRecords(targetId, photoId)
            _detailFlow.emit(detail)
        }
    }
    
    /**
     * This photoId parameter shadows the constructor's photoId, so a gift can go to a different
     * photo than the loaded detail.
     */
    fun sendGift(photoId: Int) {
        viewModelScope.launch(Dispatchers.Default) {
            val result = repository.sendRecordGift(targetId, photoId)
            _sendResultFlow.emit(result)
        }
    }
}
