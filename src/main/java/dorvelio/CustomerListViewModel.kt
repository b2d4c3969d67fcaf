/*
 * Holds the customer list as a StateFlow of ChatListState, which starts in the loading state and
 * loads once when the view model is built. loadCustomers either replaces the state or appends to
 * the current success items, and it emits on refreshSignal after each fetch. notifyList copies a
 * new conversationId onto the members that match. It runs from the EventBus subscription,
 * registered in init and unregistered in onCleared, and from the sayHello callback.
 */
package dorvelio

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.EventBusUtil
import app.event3.EventMessageSayHello
import app.message2.MessageManager
import app.remote.source.ConfigSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import live.customer.ChatListState
import org.greenrobot.eventbus.Subscribe

class CustomerListViewModel(
    val repo: ConfigSource
) : ViewModel() {
    private val _state = MutableStateFlow<ChatListState>(ChatListState.ChatListLoadingState)
    val state: StateFlow<ChatListState> = _state

    private val _refreshSignal = MutableSharedFlow<Boolean>()
    val refreshSignal: SharedFlow<Boolean>
        get() = _refreshSignal

    override fun onCleared() {
        super.onCleared()
        EventBusUtil.unregister(this)
    }

    init {
        EventBusUtil.register(this)
        loadCustomers()
    }

    /**
     * When isRefresh is true, the fetched state replaces the current one whatever its type.
     * Otherwise only a success result is appended, to the current items or to an empty list if the
     * state is not a success; any other result is dropped.
     */
    fun loadCustomers(isRefresh: Boolean = true) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repo.fetchConfig(isRefresh)
            // Emits true before the state changes, whatever the fetch returned.
            _refreshSignal.emit(true)
            when {
                isRefresh -> _state.value = result

                else -> {
                    val items = (_state.value as? ChatListState.ChatListSuccessState)?.items
                        ?: emptyList()
                    if (result is ChatListState.ChatListSuccessState) {
                        _state.value = ChatListState.ChatListSuccessState(items + result.items)
                    }
                }
            }
        }
    }

    fun notifyList(targetId: String, conversationId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val items = (_state.value as? ChatListState.ChatListSuccessState)?.items ?: listOf()
            val data = items.map { customer ->
                customer.takeIf { it.memberId == targetId }?.let { res ->
                    res.copy(conversationId = conversationId)
                } ?: customer
            }
            _state.value = ChatListState.ChatListSuccessState(data)
        }
    }

    @Subscribe
    fun onReceiveEvent(event: EventMessageSayHello) {
        notifyList(event.targetId, event.conversationId)
    }

    fun fetchTargetDetail(targetId: String) {
        MessageManager.messageService?.sayHello(
            targetId = targetId,
            source = "dorvelio_subscriber_list",
            sayHelloCallback = { detail ->
                detail?.let { data ->
                    notifyList(targetId, data.conversationId)
                }
            }
        )
    }
}
