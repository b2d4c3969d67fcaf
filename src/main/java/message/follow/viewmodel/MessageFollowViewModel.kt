package message.follow.viewmodel

import app.member.message.FollowUiState as MessageFollowUiState
import app.di5.ImSdkHolder
import com.cynovo.jalralio.data.relation.constant.RelationType
import relation.RelationChangeEvent as RelationChangedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import message.follow2.MessageFollowRepo
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

internal class MessageFollowViewModel(
        private val repo: MessageFollowRepo
) : ViewModel() {
    private val uiState = MutableStateFlow<MessageFollowUiState>(MessageFollowUiState.Loading)
    private val refreshSignal = MutableSharedFlow<Boolean>()

    init {
        // Registered here and unregistered in onCleared, so EventBus drops its reference to this
        // ViewModel once it is cleared and stops delivering events to it.
        EventBus.getDefault().register(this)
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    fun follow(targetId: String) {
        viewModelScope.launch(Dispatchers.Default) {
            ImSdkHolder.getFriendRelationService()?.follow(targetId, "chat_follow") {
                // A null result leaves the list unchanged.
                if (it != null){
                    // Only the followed member's relation changes; order and other entries stay as
                    // they were.
                    val data = (uiState.value as MessageFollowUiState.Success).data.map { item-> if (item.memberId == targetId)item.copy(relation = it.relationType)else item }
                    uiState.value = MessageFollowUiState.Success(data)
                }
            }
        }
    }

    fun getFollowList(refresh: Boolean = true) {
        viewModelScope.launch(Dispatchers.Default) {
            repo.loadFollowList(refresh).let {
                if (it is MessageFollowUiState.Success) {
                    // A member may appear on more than one page; keep only its first entry
                    if (refresh) {
                        uiState.value = MessageFollowUiState.Success(it.data.distinctBy { item -> item.memberId })
                    } else {
                        val nextPageData = (uiState.value as MessageFollowUiState.Success).data + it.data
                        // Existing entries win on duplicates. Current A,B plus page B,C gives
                        // A,B,C, keeping the old B.
                        uiState.value = MessageFollowUiState.Success(nextPageData.distinctBy { item -> item.memberId })
                    }
                }
            }
            // Emitted after every load attempt, whether or not it returned Success.
            refreshSignal.emit(true)
        }
    }

    fun getRefreshSignal(): SharedFlow<Boolean> = refreshSignal

    fun getUiState(): StateFlow<MessageFollowUiState> = uiState

    fun unFollow(targetId: String) {
        viewModelScope.launch(Dispatchers.Default) {
            ImSdkHolder.getFriendRelationService()?.unFollow(targetId, "chat_follow") {
                if (it != null){
                    // Members without any remaining relation are removed from the list
                    val data = (uiState.value as MessageFollowUiState.Success).data.map { item->
                        if (item.memberId == targetId)
                            if (it.relationType!= RelationType.NONE){
                                item.copy(relation = it.relationType)
                            }else null
                        else item
                    }.filterNotNull()
                    uiState.value = MessageFollowUiState.Success(data)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: RelationChangedEvent) {
        // Events that arrive before any successful load are ignored; only an existing Success list
        // is rewritten.
        val current = uiState.value as? MessageFollowUiState.Success ?: return
        val data = current.data.map {
            if (it.memberId==event.memberId){
                // A relation of NONE removes the member, the same rule unFollow applies.
                if (event.relationType != RelationType.NONE){
                    it.copy(relation = event.relationType)
                }else{
                    null
                }
            }else{
                it
            }
        }.filterNotNull()
        uiState.value = MessageFollowUiState.Success(data)
    }
}
