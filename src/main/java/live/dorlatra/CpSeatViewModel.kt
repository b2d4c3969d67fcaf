/*
 * Loads CP seat info from the repository on an IO coroutine and publishes the latest result
 * through a state flow that starts empty.
 */
package live.dorlatra

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dorlatra.effect.CpSeatEffect
import datasource3.Repository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow

class CpSeatViewModel(private val repo: Repository) : ViewModel() {

    /**
     * Collectors see Empty until a load finishes, and each load replaces it.
     */
    private val cpSeatInfoState = MutableStateFlow<CpSeatEffect>(CpSeatEffect.Empty.EMPTY)
    val cpSeatInfo get() = cpSeatInfoState

    fun loadCpSeatInfo( fromId: Long?, toId: Long?, remoteId: Int?, forceUpdate: Boolean) {
        // Nothing loads unless both ids are positive, and a null remoteId is sent as 0.
        if (fromId != null && fromId > 0 && toId != null && toId > 0) {
            viewModelScope.launch(Dispatchers.IO) {
                val result = repo.loadItems(fromId.toString(), toId.toString(), remoteId ?: 0, forceUpdate)
                cpSeatInfoState.emit(result)
            }
        }
    }
}
