/*
 * Fetches a matchmaker task on request and forwards repository update events as visibility values,
 * both through read-only shared flows the UI collects.
 */
package stage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalralio.feature.live.room.stage.bean.MatchmakerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import live.stage.repo.MatchmakerTaskRepo

class RoomMatchmakerTaskViewModel(
    private val matchmakerTaskRepo: MatchmakerTaskRepo
) : ViewModel() {

    /**
     * Without replay, a task emitted while nothing collects taskFlow is lost, so collect before
     * calling getMatchmakerTask.
     */
    private val taskMutable = MutableSharedFlow<MatchmakerTask?>()
    val taskFlow: Flow<MatchmakerTask?> = taskMutable

    private val visibleMutable = MutableSharedFlow<Boolean>()
    val visibleFlow: Flow<Boolean> = visibleMutable

    fun getMatchmakerTask(userId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = matchmakerTaskRepo.requestMatchmakerTask(userId)
            taskMutable.emit(result)
        }
    }

    init {
        // Update collection starts at construction and runs on IO until viewModelScope is
        // cancelled.
        viewModelScope.launch(Dispatchers.IO) {
            launch {
                matchmakerTaskRepo.observeMatchmakerTaskUpdate().collect { result ->
                    visibleMutable.emit(result)
                }
            }
        }
    }

}
