/*
 * Exposes a message list and a gift-card request to a screen through two state flows. On creation
 * it subscribes to the message service's messages of one fixed type and pushes each emission into
 * state as Success. Errors are only logged, so state keeps its last value, which is Loading if
 * nothing arrived. doAskFor calls the network API and sets sent from whether the response reports
 * success.
 */
package app.dalrolix

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import app.community.AsyncState
import log.Logger
import app.member.repo.MemberApi
import app.message2.MessageManager
import chat.model.ShareMemberBean
import com.obrovan.base.network.legacy.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class AskForGiftViewModel : ViewModel() {
    private val TAG = AskForGiftViewModel::class.java.simpleName
    
    private val _state = MutableStateFlow<AsyncState>(AsyncState.Loading)
    private val _sent = MutableStateFlow(false)
    
    val state: StateFlow<AsyncState>
        get() = _state
    val sent: StateFlow<Boolean>
        get() = _sent
    
    init {
        viewModelScope.launch(Dispatchers.Default) {
            // If the message service is null, no subscription is made and state stays Loading for
            // the life of the model.
            MessageManager.messageService?.let { messageService ->
                messageService.fetchMessages(listOf("ctnormal")).flowOn(Dispatchers.Default)
                    ?.onEach {
                        _state.value = AsyncState.Success(it)
                    }
                    ?.catch { error ->
                        Logger.getLogger().e(TAG, "getShareMemberList :: error: $error")
                    }
                    ?.launchIn(viewModelScope)
            }
        }
    }
    
    fun doAskFor(conversationId: String, giftId: Int) {
        viewModelScope.launch(Dispatchers.Default) {
            Logger.getLogger()
                .d(TAG, "doShare :: conversationId = $conversationId, giftId = $giftId")
            val response = ApiService.createService(MemberApi::class.java)
                .sendRequestGiftCard(conversationId, giftId)
                .await()
            // A null or failed response gives false; since StateFlow drops equal values, a second
            // success does not notify collectors again.
            _sent.value = response?.isSuccess() == true
        }
    }
}
