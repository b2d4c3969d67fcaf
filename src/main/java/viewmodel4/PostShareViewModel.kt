/*
 * Backs a share screen. On creation it subscribes to the message service's messages for the
 * "ctnormal" key and publishes each emission as UiState.Data. doShare sends a moment to a target
 * through the repository and publishes the Boolean result. Both states are exposed read-only as
 * StateFlow.
 */
package viewmodel4

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.message2.MessageManager
import app.state.UiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import moment.share.ShareRepo
import sharelog.ShareLog

class PostShareViewModel(val repository: ShareRepo) : ViewModel() {
    private val tag = PostShareViewModel::class.java.simpleName
    /**
     * Starts as Loading and stays there if the service is null or the flow fails, since the catch
     * only logs.
     */
    private val _memberListState = MutableStateFlow<UiState>(UiState.Loading)
    private val _sharingState = MutableStateFlow(false)

    val memberListState: StateFlow<UiState>
        get() = _memberListState
    val sharingState: StateFlow<Boolean>
        get() = _sharingState

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // With no message service nothing is collected. launchIn ties collection to
            // viewModelScope, so it ends when the ViewModel is cleared.
            MessageManager.messageService?.fetchMessages(listOf("ctnormal"))?.flowOn(Dispatchers.IO)?.onEach {
                _memberListState.value = UiState.Data(it)
            }?.catch {
                ShareLog.logger.e(tag, "getShareMemberList :: error: $it")
            }?.launchIn(viewModelScope)
        }
    }


    fun doShare(targetId: String, momentId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            ShareLog.logger.d(tag, "doShare :: targetId = $targetId, momentId = $momentId")
            // Each call overwrites the previous result; nothing resets it to false before a new
            // share starts.
            _sharingState.value = repository.doShare(targetId, momentId)
        }
    }

}
