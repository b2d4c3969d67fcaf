/*
 * Holds the state of a live-room H5 challenge page, which starts as Initial and is replaced once
 * by the page the repository returns.
 */
package viewmodel

import app.live.h5.LiveH5Page
import Ep.ChallengeRepo
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class LiveH5ContainerViewModel(
    private val roomId: String,
    private val liveId: String,
    private val mode: String,
    private val repo: ChallengeRepo
) : ViewModel() {
    private val uiState = MutableStateFlow<LiveH5Page>(LiveH5Page.Initial)

    init {
        // The fetch runs once per ViewModel, off the main thread, and is cancelled with
        // viewModelScope when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            val page = repo.getChallengeData(liveId, roomId, mode)
            uiState.emit(page)
        }
    }

    /**
     * Callers get a read-only view, so only this class can emit.
     */
    fun getUiState(): StateFlow<LiveH5Page> = uiState
}
