/*
 * Keeps the family application list for the screen as a StateFlow, and sends one-off results of
 * agree or reject actions through a SharedFlow. On creation it reads family_id from saved state
 * and loads the list through the repo. dealFamilyApply sends a decision for one application and
 * emits a loading event, then a done or error event. On success it removes that application from
 * the current list locally instead of fetching the list again.
 */
package family.apply.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.family.FamilyLogger
import app.family.state.FamilyActionState
import app.family.state.FamilyApplyState
import app.minevex.FamilyApplyState as FamilyApplyListResult
import app.minevex.FamilyOperationState
import app.family3.FamilyApplyRepo
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FamilyApplyViewModel(
    private val applyRepo: FamilyApplyRepo,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * The state starts as LoadingState. A load then replaces it with either the member list or an
     * error.
     */
    private val applyState = MutableStateFlow<FamilyApplyState>(FamilyApplyState.LoadingState)
    /**
     * The flow has no replay, so an event emitted while nothing is collecting is not delivered
     * later.
     */
    private val applyEvent = MutableSharedFlow<FamilyActionState>()

    val repo : FamilyApplyRepo get() = applyRepo
    val applyStateFlow: StateFlow<FamilyApplyState> get() = applyState.asStateFlow()
    val applyEventFlow: SharedFlow<FamilyActionState> get() = applyEvent.asSharedFlow()

    init {
        // A missing or non-numeric family_id falls back to 0, and that value is still requested.
        // For example, "12" gives 12 and "abc" gives 0.
        val familyId = savedStateHandle.get<String>("family_id")?.toIntOrNull()?:0
        FamilyLogger.logger.v("FamilyApplyViewModel", "init :: familyId = $familyId, args = ${savedStateHandle.keys()}")
        getFamilyApplyList(familyId)
    }

    fun dealFamilyApply(applyId: Int, action: Int) {
        viewModelScope.launch {
            applyEvent.emit(FamilyActionState.ActionLoadingState)
            when (val result = applyRepo.dealFamilyApply(applyId, action)) {
                is FamilyOperationState.FamilyOperationSuccess -> {
                    applyEvent.emit(FamilyActionState.ActionDoneState())
                    // The decided application is removed by its applyId. If the state is still
                    // loading or is an error, it is left unchanged.
                    applyState.update {
                        if (it is FamilyApplyState.ApplyMembersState) {
                            FamilyApplyState.ApplyMembersState(it.members.filterNot {
                                it.applyId == applyId
                            })
                        } else
                            it
                    }
                }

                is FamilyOperationState.FamilyOperationError -> {
                    applyEvent.emit(FamilyActionState.ActionErrorState(result.message))
                    // A failed action replaces the whole list with ErrorState. The members stay
                    // hidden until getFamilyApplyList is called again.
                    applyState.emit(FamilyApplyState.ErrorState(result.message))
                }
            }
        }
    }

    fun getFamilyApplyList(familyId: Int) {
        viewModelScope.launch {
            when (val result = applyRepo.getFamilyApplyList(familyId)) {
                is FamilyApplyListResult.ApplyListState -> {
                    // The repo's list result becomes the members state as it is, and its error
                    // message becomes ErrorState.
                    applyState.emit(FamilyApplyState.ApplyMembersState(result.list))
                }
                is FamilyApplyListResult.ErrorState -> {
                    applyState.emit(FamilyApplyState.ErrorState(result.message))
                }
            }
        }
    }

}
