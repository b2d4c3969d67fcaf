/*
 * Holds the relation panel's state for one member. loadCpInfo turns the remote CP result into a
 * CpState on a StateFlow, starting from Loading. inviteGuard sends an invite card and only
 * surfaces failures as a toast. toGuard forwards the remote guard check as a one-shot Boolean
 * event. Each call runs in viewModelScope, so work still in flight is cancelled when the ViewModel
 * is cleared.
 */
package relationdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core2.ToastUtils
import cpstate.CpState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import memberrelation.MemberCpRemoteSource
import result.ActionResult
import result.MemberCpResult

/**
 * The CP / heart-guard panel: loads the bond with a member, sends guard invite cards and checks whether the
 * guard can be opened (then [openGuardEvent] gives true).
 */
class RelationDetailViewModel(private val source: MemberCpRemoteSource) : ViewModel() {

    /**
     * Starts as Loading, so a collector sees Loading before the first load finishes.
     */
    private val _cpState = MutableStateFlow<CpState>(CpState.Loading)
    val cpState: StateFlow<CpState> = _cpState

    /**
     * A MutableSharedFlow with no replay or buffer. emit waits for active collectors, and a result
     * emitted with no collector is dropped and not delivered later.
     */
    private val _openGuardEvent = MutableSharedFlow<Boolean>()
    val openGuardEvent: SharedFlow<Boolean> = _openGuardEvent

    fun loadCpInfo(targetId: String) {
        viewModelScope.launch {
            // Resetting to Loading first lets a reload show progress again after an earlier
            // Success or Failure.
            _cpState.value = CpState.Loading
            _cpState.value = when (val result = source.getMemberCpInfo(targetId)) {
                is MemberCpResult.Success -> CpState.Success(result.data)
                is MemberCpResult.Failure -> CpState.Failure(result.message)
            }
        }
    }

    fun inviteGuard(targetId: String, channel: String) {
        viewModelScope.launch {
            val result = source.sendInviteCard(targetId, channel)
            // Only an ActionResult.Error produces feedback, as a toast of its message; any other
            // result is silent.
            if (result is ActionResult.Error) {
                ToastUtils.showToastText(result.message)
            }
        }
    }

    fun toGuard(targetId: String, type: String) {
        viewModelScope.launch {
            // The Boolean from guardAction is emitted as is; true and false both reach collectors.
            _openGuardEvent.emit(source.guardAction(targetId, type))
        }
    }
}
