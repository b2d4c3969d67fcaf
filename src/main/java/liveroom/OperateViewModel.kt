/*
 * Fetches day-sign info, sign-in tasks and sign-in results from SignInRepository on the IO
 * dispatcher and publishes them as flows. Day-sign info and sign-in results sit in state flows
 * that start at null, while task results pass through a shared flow that operatesFlow and
 * operateHiddenFlow split by state.
 */
package liveroom

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalralio.feature.live.room.bean.DaySignInfoBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import com.jalralio.feature.live.room.bean.OperateBean
import kotlinx.coroutines.launch
import live.signin.repo.SignInRepository
import app.state3.LoadResult
import app.state3.OperateState

class OperateViewModel(
    private val repo: SignInRepository
) : ViewModel() {



    /**
     * No replay: a state emitted by loadOperateInfo before anything collects is lost, and each
     * derived flow below subscribes on its own.
     */
    private val daySignEvents = MutableSharedFlow<OperateState>()
    private val daySignInfo = MutableStateFlow<DaySignInfoBean?>(null)
    fun observeDaySignInfo(): StateFlow<DaySignInfoBean?> =daySignInfo.asStateFlow()
    fun loadDaySignInfo(type:String){
        viewModelScope.launch(Dispatchers.IO) {
            // Each call launches separately, so overlapping calls publish in whichever order the
            // repository returns. A value equal to the current one does not notify collectors.
            daySignInfo.emit(repo.getDaySignInfo(type))
        }
    }
    private val operateInfo = MutableStateFlow<LoadResult?>(null)
    fun observeOperateInfo(): StateFlow<LoadResult?> =operateInfo.asStateFlow()
    fun loadOperateInfo(liveId:String,roomId:String,type: Int){
        viewModelScope.launch(Dispatchers.IO) {
            // Results go to daySignEvents, not operateInfo, which only changes through signDay.
            daySignEvents.emit(repo.getSignInTask(liveId,roomId,type))
        }
    }
    fun observeDaySignEvents(): SharedFlow<OperateState> =daySignEvents
    /** The room's operation slots that loadOperateInfo loaded; an empty result hides them (operateHiddenFlow). */
    val operatesFlow: Flow<List<OperateBean>> = daySignEvents.filterIsInstance<OperateState.Loaded>().map { it.list }
    val operateHiddenFlow: Flow<Unit> = daySignEvents.filterIsInstance<OperateState.Empty>().map { }
    /**
     * liveId and roomId may be null; the sign-in then goes with an empty id.
     */
    fun signDay(liveId:String?,roomId:String?,taskIndex:Int,taskType: String){
        viewModelScope.launch(Dispatchers.IO) {
            operateInfo.emit(repo.signIn(liveId ?: "",roomId ?: "",taskIndex,taskType))
        }
    }
}
