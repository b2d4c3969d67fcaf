/*
 * Holds the notification list as a state flow that is loaded from the repository and trimmed when
 * a bus event arrives. Construction registers the instance on the event bus and starts a first
 * load, and onCleared unregisters it, so the two must stay paired. loadNotifications either
 * replaces the state or appends a further page, then signals completion on loadedEvents.
 */
package notification.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.EventBusUtil
import app.base.ReceivedEvent
import app.notification.NotificationRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import notification.model.NotificationState
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NotificationViewModel(private val repository: NotificationRepo) : ViewModel() {

    private val _uiState = MutableStateFlow<NotificationState>(NotificationState.Loading)
    val uiState: StateFlow<NotificationState> = _uiState
    /**
     * No replay is set, so a collector that starts after a load finishes does not see that load's
     * signal.
     */
    private val _loadedEvents = MutableSharedFlow<Boolean>()
    val loadedEvents: SharedFlow<Boolean> = _loadedEvents

    init {
        EventBusUtil.register(this)
        loadNotifications(true)
    }

    override fun onCleared() {
        super.onCleared()
        EventBusUtil.unregister(this)
    }

    fun loadNotifications(fromLoadProvider: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.getNotification(fromLoadProvider)
            // True replaces the whole state with the result, as on the first load; false appends
            // the new items to the list already shown, starting from an empty list when the state
            // is not yet Success.
            if (fromLoadProvider) {
                _uiState.emit(result)
            } else {
                val current = (_uiState.value as? NotificationState.Success)?.data ?: emptyList()
                val success = (result as NotificationState.Success).data
                _uiState.emit(NotificationState.Success(current + success))
            }
            _loadedEvents.emit(true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: ReceivedEvent) {
        viewModelScope.launch {
            val currentState = _uiState.value
            // Events that arrive in any state other than Success leave the state unchanged.
            if (currentState is NotificationState.Success) {
                // Items carrying a QA detail are dropped; the others stay.
                val filteredData = currentState.data.filter { item ->
                    val detail = item.qaDetail
                    if (detail != null) {
                        return@filter false
                    }
                    true
                }
                _uiState.emit(NotificationState.Success(filteredData))
            }
        }
    }

}
