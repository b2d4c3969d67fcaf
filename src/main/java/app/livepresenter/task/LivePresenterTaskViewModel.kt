/*
 * Keeps the presenter task panel's state in one StateFlow fed from two sources. On construction it
 * collects the repository's room operation stream on a Default coroutine, turning each
 * TitleOperation's JSON title into a LivePresenterTaskBean. getTaskPresenterEntry writes what the
 * repository fetches into the same flow, so the latest write from either source wins.
 */
package app.livepresenter.task

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.res.tertiary.logger as LivePresenterLog
import app.room.operation.RoomOperation
import app.room.operation.TitleOperation
import bean.LivePresenterTaskBean
import bean.RankMemberBean
import com.obrovan.base.util.utils.JsonUtil
import com.jalralio.feature.live.presenter.task.bean.LivePresenterTaskEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import weldaria.LivePresenterTaskRepo

class LivePresenterTaskViewModel(
    private val repo: LivePresenterTaskRepo
): ViewModel() {
    private val TAG: String = "LivePresenterTaskViewModel"
    /**
     * Null until either the observed stream or a fetch writes a value.
     */
    val taskState = MutableStateFlow<LivePresenterTaskBean?>(null)
    init {
        viewModelScope.launch {
            launch(Dispatchers.Default) {
                repo.observeTasks().collect(MatchmakerTaskCollector(this@LivePresenterTaskViewModel))
            }
        }
    }

    private class MatchmakerTaskCollector(private val vm: LivePresenterTaskViewModel): FlowCollector<RoomOperation> {

        override suspend fun emit(value: RoomOperation) {
            // Operations of any other type are skipped without touching the state.
            val operation = value as? TitleOperation ?: return
            LivePresenterLog.d(vm.TAG, "observeMatchmakerTaskUpdate RefreshMatchmakerTaskNew")
            // When the title cannot be turned into an entry, the result is null and the current
            // state is left as it was.
            JsonUtil.toObjectSilent(operation.title, LivePresenterTaskEntry::class.java)?.let {
                // hasTask is true only when the matchmaker field is neither null nor empty. A
                // missing user yields percent 0 and an empty label.
                val hasTask = !it.matchmaker.isNullOrEmpty()
                val percent = it.user?.percent ?: 0f
                val label = it.user?.label ?: ""
                vm.taskState.value =
                    LivePresenterTaskBean(
                        hasTask = hasTask,
                        percent = percent,
                        label = label,
                        url = it.url,
                        rankMemberList = it.rank_list?.map { r ->
                            RankMemberBean(
                                memberId = r.member_id?: "",
                                memberAvatar = r.avatar ?: "",
                                effectId = r.effect_id,
                                nickname = r.nickname ?: ""
                            )
                        } ?: emptyList()
                    )
            }
        }

    }

    fun getTaskPresenterEntry(roomId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.getTaskPresenterEntry(roomId).let {
                taskState.emit(it)
            }
        }
    }

    fun getTaskPresenterEntryById(id: Long) {
        // Converts the id to its decimal string, so 42L is fetched as "42".
        getTaskPresenterEntry(id.toString())
    }

}
