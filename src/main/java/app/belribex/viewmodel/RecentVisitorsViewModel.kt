/*
 * Keeps a list of recent-visitor entries as a state flow. Loads from the repository fill it, and
 * chat events from EventBus patch it. The constructor registers with the default EventBus and
 * onCleared unregisters, so both subscriber methods get events only while the model is alive.
 * Every load and patch runs on the Default dispatcher and changes state through update, which
 * reapplies its transform to the latest value, so concurrent changes are not lost. A repository
 * result other than Loaded leaves the state unchanged.
 */
package app.belribex.viewmodel

import app.event3.EventCreateChat
import app.event3.EventMessageSayHello
import app.message.di.recentVisitorsFlag
import app.belribex.ListState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import model.RecentVisitor
import app.belribex.repository.MessageRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.recom.UiKitRecomBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class RecentVisitorsViewModel(private val repository: MessageRepository) : ViewModel() {

    private val tag = RecentVisitorsViewModel::class.java.simpleName

    /**
     * Starts as Empty, and only Loaded values are ever written afterwards, so this class never
     * moves the state back to Empty.
     */
    private val mutableUiState = MutableStateFlow<ListState>(ListState.Empty)

    /**
     * A read-only view, so collectors cannot write the state.
     */
    val uiState: Flow<ListState> get() = mutableUiState

    /**
     * Set before the coroutine starts, so it reflects the latest request rather than a finished
     * load.
     */
    var refreshing = true

    init {

        EventBus.getDefault().register(this)

    }

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
    }

    fun loadRecentVisitors(refresh: Boolean) {
        refreshing = refresh
        viewModelScope.launch(Dispatchers.Default) {
            when (val result = repository.getRecentVisitors(refresh)) {
                is ListState.Loaded -> mutableUiState.update { current ->
                    val data = current.let {
                        if (it is ListState.Loaded) {
                            it.list
                        } else {
                            emptyList<UiKitRecomBean<RecentVisitor>>()
                        }
                    }
                    // A refresh replaces the list, and any other load appends the new page after
                    // the current entries.
                    val mixed = if (refresh) {
                        result.list
                    } else {
                        data + result.list
                    }
                    val distinct =
                        mixed.distinctBy { recomBean -> recomBean.data.userId }
                    ListState.Loaded(distinct)
                }

                else -> {}
            }
        }
    }

    /**
     * Although delivery is on MAIN, the list change itself runs on Default, and events arrive only
     * because of the registration in init.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveCreateChat(event: EventCreateChat) {
        recentVisitorsFlag.debug(tag, "onReceiveCreateChat :: event = $event")
        viewModelScope.launch(Dispatchers.Default) {
            mutableUiState.update { current ->
                val data = current.let {
                    if (it is ListState.Loaded) {
                        it.list
                    } else {
                        emptyList<UiKitRecomBean<RecentVisitor>>()
                    }
                }
                // Only entries whose userId matches the event's targetId are copied with the new
                // conversationId, and the rest stay as the same instances.
                val mapped = data.map { bean ->
                    if (bean.data.userId == event.targetId) {
                        bean.copy(
                            data = bean.data.copy(conversationId = event.conversationId)
                        )
                    } else {
                        bean
                    }
                }
                // If nothing was loaded yet, this writes Loaded with an empty list.
                ListState.Loaded(mapped)
            }
        }
    }

    /**
     * Applies the same conversationId patch as onReceiveCreateChat, but for say-hello events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveSayHi(event: EventMessageSayHello) {
        recentVisitorsFlag.debug(tag, "onReceiveSayHi :: event = $event")
        viewModelScope.launch(Dispatchers.Default) {
            mutableUiState.update { current ->
                val data = current.let {
                    if (it is ListState.Loaded) {
                        it.list
                    } else {
                        emptyList<UiKitRecomBean<RecentVisitor>>()
                    }
                }
                val mapped = data.map { bean ->
                    if (bean.data.userId == event.targetId) {
                        bean.copy(
                            data = bean.data.copy(conversationId = event.conversationId)
                        )
                    } else {
                        bean
                    }
                }
                ListState.Loaded(mapped)
            }
        }
    }

}
