/*
 * Keeps the like list of one moment as a StateFlow of UI state, loading pages through
 * PostLikeListRepo and merging them: a refresh replaces the state, while a later page is appended
 * to the current Success list. Every load emits true on refreshEvents once the state is written.
 * Greeting and follow callbacks, and relation change events from EventBus, rewrite the entries
 * whose memberId matches. The instance registers with EventBus on creation and unregisters in
 * onCleared, so events reach it only while the ViewModel is alive.
 */
package postlike

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di6.AppModules
import app.message2.MessageManager
import app.moment.like.PostLikeListRepo
import com.cynovo.jalralio.data.relation.constant.RelationType
import app.di5.ImSdkHolder
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import postlike.ui.PostLikeListState as PostLikeListUIState
import relation.RelationChangeEvent

class PostLikeListViewModel(val repo: PostLikeListRepo) : ViewModel() {

    private val TAG = PostLikeListViewModel::class.java.name

    private val _state = MutableStateFlow<PostLikeListUIState>(PostLikeListUIState.Loading)

    val state: StateFlow<PostLikeListUIState>
        get() = _state

    /**
     * With no replay or buffer, an emit made while nothing collects is lost, and an emit with a
     * slow collector suspends the launching coroutine.
     */
    private val _refreshEvent: MutableSharedFlow<Boolean> = MutableSharedFlow()

    val refreshEvents: SharedFlow<Boolean>
        get() = _refreshEvent

    init {
        EventBus.getDefault().register(this)
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    fun getPostLikeList(momentId: String, isRefresh: Boolean = true) {
        AppModules.momentLogger.d(TAG, "getPostLikeList:: momentId:$momentId, refresh:$isRefresh")
        viewModelScope.launch {
            val newState = repo.getPostLikeList(momentId, isRefresh)
            if (isRefresh) {
                // 下拉刷新直接使用新数据
                _state.value = newState
            } else {
                // If the state is not Success, for example still Loading, the older list is empty
                // and the appended page becomes the whole list; a non-Success page adds nothing,
                // yet the state still becomes Success.
                val confirmedList = (_state.value as? PostLikeListUIState.Success)?.data.orEmpty()
                val newList = (newState as? PostLikeListUIState.Success)?.data.orEmpty()
                // The plus call keeps order and drops nothing, so 20 loaded items and a page of 10
                // give 30, and a member present on both pages appears twice.
                val updateList = confirmedList.plus(newList)
                _state.value = PostLikeListUIState.Success(updateList)
            }
            _refreshEvent.emit(true)
        }
    }

    fun updateFollowStatus(targetId: String) {
        MessageManager.messageService?.sayHello(
            targetId,
            "post_like_list"
        ) {
            // Only a non-null result changes the list, and its conversationId is copied into each
            // item whose memberId equals targetId.
            if (it != null) {
                val confirmedList = (_state.value as? PostLikeListUIState.Success)?.data.orEmpty()
                val updateList = confirmedList.map { oldItem ->
                    if (oldItem.memberId == targetId) {
                        oldItem.copy(conversationId = it.conversationId, hasConversation = true)
                    } else {
                        oldItem
                    }
                }
                // When the state was not Success, this writes an empty Success list.
                _state.value = PostLikeListUIState.Success(updateList)
            }
        }
    }

    fun markFollowed(targetId: String) {
        ImSdkHolder.getFriendRelationService()?.follow(
            targetId,
            "post_like_list"
        ) {
            // Only a non-null result marks the matching items as followed, and a state that was
            // not Success becomes an empty Success list.
            if (it != null) {
                val confirmedList = (_state.value as? PostLikeListUIState.Success)?.data.orEmpty()
                val updateList = confirmedList.map { oldItem ->
                    if (oldItem.memberId == targetId) {
                        oldItem.copy(hasFollow = true)
                    } else {
                        oldItem
                    }
                }
                _state.value = PostLikeListUIState.Success(updateList)
            }
        }
    }

    /**
     * EventBus calls this on the main thread for every posted RelationChangeEvent while the
     * instance is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: RelationChangeEvent) {
        val confirmedList = (_state.value as? PostLikeListUIState.Success)?.data.orEmpty()
        val updateList = confirmedList.map {
            if (it.memberId == event.memberId) {
                // Following is true only for FOLLOW or FRIEND, and any other relation type sets
                // hasFollow to false.
                it.copy(hasFollow = event.relationType == RelationType.FOLLOW || event.relationType == RelationType.FRIEND)
            } else {
                it
            }
        }
        _state.value = PostLikeListUIState.Success(updateList)
    }
}
