/*
 * Each action launches one call to the remote source and emits its boolean answer on that action's
 * own shared flow. These flows have no replay, so a screen must be collecting before it calls an
 * action, or it misses the answer.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obrovan.core.common.bean.ExtBean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import memberrelation.MemberCpRemoteSource

/**
 * The heart guard with [targetId]: opening it with the guard gift ([openGuardResult] gives whether the gift went
 * out) and breaking it, at once ([removeGuardState]) or by asking the partner ([inviteRemoveState]).
 */
class MemberCpViewModel(val targetId: String?, private val source: MemberCpRemoteSource) : ViewModel() {

    /**
     * Three separate flows keep the answers to opening, forced breaking and asked breaking apart,
     * so a screen can tell which request a result belongs to.
     */
    private val openGuard = MutableSharedFlow<Boolean>()
    private val removeGuard = MutableSharedFlow<Boolean>()
    private val inviteRemove = MutableSharedFlow<Boolean>()

    fun openGuardResult(): SharedFlow<Boolean> = openGuard

    fun removeGuardState(): SharedFlow<Boolean> = removeGuard

    fun inviteRemoveState(): SharedFlow<Boolean> = inviteRemove

    fun sendGift(
        giftId: Int,
        roomId: Long = 0L,
        liveId: Long = 0L,
        mode: Int = 0,
        targetIds: List<String>,
        sceneType: String?,
        count: Int,
        chatId: String? = null,
        ext: ExtBean? = null,
    ) {
        viewModelScope.launch {
            // A null chatId is sent as an empty string. roomId, liveId and mode default to 0 when
            // the caller leaves them out.
            openGuard.emit(source.sendGuardGift(giftId, roomId, liveId, mode, targetIds, sceneType, count, chatId.orEmpty(), ext))
        }
    }

    /**
     * Both break paths make the same source call with targetId and type unchanged. This one
     * reports on inviteRemoveState, and the forced one reports on removeGuardState.
     */
    fun removeGuard(targetId: String, type: String) {
        viewModelScope.launch { inviteRemove.emit(source.removeGuard(targetId, type)) }
    }

    fun forceRemoveGuard(targetId: String, type: String) {
        viewModelScope.launch { removeGuard.emit(source.removeGuard(targetId, type)) }
    }
}
