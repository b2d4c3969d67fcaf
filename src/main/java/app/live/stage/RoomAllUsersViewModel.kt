/*
 * Runs room member actions through MembersRepo on background coroutines in viewModelScope and
 * reports results through two flows. getMembersList pushes the fetched list into a state flow. gag
 * and kickOut emit an Int event only when the repository reports success, and kickOut then runs
 * its callback on the main thread.
 */
package app.live.stage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obrovan.data.live.constant.LiveMode
import com.jalralio.feature.live.room.stage.bean.MemberInfoBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import live.stage.repo.MembersRepo

class RoomAllUsersViewModel(
    private val mInviteRepo: MembersRepo,
): ViewModel() {

    /**
     * Null until the first getMembersList result arrives, and each later load replaces the held
     * list.
     */
    private val membersState = MutableStateFlow<List<MemberInfoBean>?>(null)
    val members: Flow<List<MemberInfoBean>?> = membersState

    /**
     * Created with no replay, so an event emitted while nothing is collecting is not kept for
     * later collectors.
     */
    private val actionEvents = MutableSharedFlow<Int>()
    val actionEventsFlow: Flow<Int> = actionEvents

    /**
     * 禁言直播间
     * @param targetId 被禁言对象 ID
     * @param duration 禁言时长
     * @param roomType 房间模式
     */
    fun gag(
        selfId: Long, roomId: Long, roomType: Int = LiveMode.LIVE_ROOM.value, targetId: String, duration: Long = 5 * 60L
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            if(mInviteRepo.gag(selfId, roomId, roomType, targetId, duration)) {
                actionEvents.emit(VpStateImpl.GAG_SUCCESS)
            }
        }
    }

    fun getMembersList(
        selfId: Long,
        roomId: Long,
        num: Int,
        size: Int,
    ) {
        viewModelScope.launch (Dispatchers.IO) {
            // The trailing 1 is passed unchanged to the repository on every call, whatever num and
            // size are.
            mInviteRepo.getMembersList(selfId, roomId, num, size, 1).let {
                membersState.emit(it)
            }
        }
    }

    /**
     * 踢出房间
     * @param targetId 被踢出对象 ID
     */
    fun kickOut(
        selfId: Long, roomId: Long, roomType: String?, targetId: String, onRemoved: (() -> Unit)?
    ) {
        viewModelScope.launch(Dispatchers.Default) {
            // takeIf turns a false result into null, so a failed kick emits no event and never
            // calls onRemoved.
            mInviteRepo.kickOut(selfId, roomId, roomType, targetId).takeIf { it }?.also {
                actionEvents.emit(VpStateImpl.KICK_OUT_SUCCESS)
                // Only the callback hops to Main, and only after KICK_OUT_SUCCESS has been
                // emitted.
                withContext(Dispatchers.Main) {
                    onRemoved?.invoke()
                }
            }
        }
    }

}
