/*
 * Backs a family home page screen. On creation it loads either a plain member list or the family
 * center plus the full home page, depending on a saved-state flag, and publishes the results
 * through state flows. Member rows get a click callback that sends the tapped id on
 * messageChannel. removeFamilyMember, exitFamily and applyFamily call the repository and report
 * progress on separate shared flows. The instance registers with the event bus in init and
 * unregisters in onCleared, and an edit-success event triggers a home page reload.
 */
package app.family.square

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.EventBusUtil
import app.core2.ActivityUtils
import app.core2.ToastUtils.showToastText
import app.family.FamilyLogger
import app.family.FamilyStrings
import app.family3.FamilyManageRepo
import app.minevex.ActionState
import app.minevex.DetailState
import app.minevex.FamilyCenterState
import app.i18n.I18nResources
import app.result.CountdownResult
import app.result.DataResult
import app.result.SubmitResult
import com.jalralio.feature.message.family.event.FamilyEditSuccessEvent
import family.FamilyInfo2
import family.FamilyMember
import family.FamilyMemberInfo
import family.FamilyRankInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FamilyHomePageViewModel(
    private val familyId: Int,
    val repo: FamilyManageRepo,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Simple class name, used as the tag for every log line written here.
     */
    private val TAG = FamilyHomePageViewModel::class.java.simpleName
    //家族主页
    private val _homeState: MutableStateFlow<DataResult> =
        MutableStateFlow(DataResult.DataLoading)
    val homeState: StateFlow<DataResult> = _homeState

    /**
     * Stays null until getFamilyCenter's request returns, then holds whatever the repository
     * produced.
     */
    val familyCenterState = MutableStateFlow<FamilyCenterState?>(null)

    private val _familyMembers = MutableStateFlow<List<FamilyMember>>(emptyList())
    val familyMembers: StateFlow<List<FamilyMember>> = _familyMembers
    private val _groupInfo = MutableStateFlow<FamilyRankInfo?>(null)
    val groupInfo2: StateFlow<FamilyRankInfo?> = _groupInfo
    val familyInfo = MutableStateFlow<FamilyMemberInfo?>(null)
    val familyStatus = MutableStateFlow<FamilyInfo2?>(null)

    /**
     * These shared flows use default settings with no replay, so a value emitted while nothing
     * collects is dropped; the screen must already be collecting when an action starts.
     */
    val actionChannel = MutableSharedFlow<SubmitResult>()

    val messageChannel = MutableSharedFlow<String>()
    val resultChannel = MutableSharedFlow<SubmitResult>()
    val applyState = MutableSharedFlow<SubmitResult>()

    val uiState = MutableStateFlow<CountdownResult>(CountdownResult.CountdownTick(""))

    val uiState1 = uiState.asStateFlow()

    // Initialized before the init block, which reads it
    val isNormalGroup by lazy {
        // The lazy block runs on first access, which is the init check below; a missing or null
        // key yields false.
        savedStateHandle.get<Boolean>("key_normal_group") ?: false
    }

    init {
        FamilyLogger.logger.info(TAG, "FamilyHomePageViewModel init familyId: $familyId")
        // Registration is what lets editFamilyInfoEvent receive events; onCleared undoes it.
        EventBusUtil.register(this)
        // The group path fills only homeState, familyInfo and familyMembers, so groupInfo2 and
        // familyStatus stay null.
        if (isNormalGroup) {
            getGroupHomePage(familyId)
        }else {
            // Both requests run in separate coroutines with no ordering between them.
            getFamilyCenter(familyId)
            getFamilyHomePage(familyId)
        }
    }

    fun getGroupHomePage(familyId: Int) {
        viewModelScope.launch(Dispatchers.Default) {
            val result = repo.getMemberList(familyId)
            // Any DetailState other than loaded or error leaves homeState unchanged, for example
            // still DataLoading on the first load.
            when (result) {
                is DetailState.DetailLoaded -> {
                    _homeState.value = DataResult.DataSuccess(result.data)
                    familyInfo.value = result.data.familyMember
                    updateFamilyMembers(result.data.familyMember)
                }
                is DetailState.DetailError -> {
                    _homeState.value = DataResult.DataError(result.message)
                }
                else -> {

                }
            }
        }
    }

    fun  getFamilyHomePage(familyId: Int) {
        viewModelScope.launch {
            val result = repo.getMemberPage(familyId)
            when (result) {
                is DetailState.DetailLoaded -> {
                    _homeState.value = DataResult.DataSuccess(result.data)
                    _groupInfo.value = result.data.familyRank
                    familyStatus.value = result.data.familyInfo
                    familyInfo.value = result.data.familyMember
                    updateFamilyMembers(result.data.familyMember)
                }
                is DetailState.DetailError -> {
                    _homeState.value = DataResult.DataError(result.message)
                }
                else -> {

                }
            }
        }
    }

    private suspend fun updateFamilyMembers(result: FamilyMemberInfo?) {
        // If the info or its list is null, an empty list is emitted, which clears any rows shown
        // before. Each member is copied so that its onClick2Operation routes to
        // handRemoveFamilyMember.
        val list = result?.list?.map { old ->
            old.copy(
                onClick2Operation = { targetId: String ->
                    handRemoveFamilyMember(targetId)
                }
            )
        } ?: emptyList()

        _familyMembers.emit(list)
    }

    private fun  handRemoveFamilyMember(id: String) {
        // A coroutine is launched because the row callback cannot suspend, but emit can.
        viewModelScope.launch {
            messageChannel.emit(id)
        }
    }

    fun removeFamilyMember(
        familyId: Int,
        targetId: String
    ) {
        viewModelScope.launch {
            resultChannel.emit(SubmitResult.SubmitLoading)
            // The result decides between SubmitDone and SubmitError; resultChannel already carries
            // SubmitLoading before the call.
            val result = repo.updateAnnouncement(familyId, targetId)
            when (result) {
                is ActionState.ActionSuccess -> {
                    resultChannel.emit(SubmitResult.SubmitDone)
                    // The member is dropped locally instead of being refetched. Every entry whose
                    // id matches is removed, and an id that is not present leaves the list
                    // unchanged.
                    _familyMembers.update { old ->
                        old.filterNot { it.id == targetId }
                    }
                }
                is ActionState.ActionError -> {
                    FamilyLogger.logger.error(TAG, "applyFamily error: ${result.message}")
                    resultChannel.emit(SubmitResult.SubmitError(result.message))
                }
            }

        }
    }


    override fun onCleared() {
        super.onCleared()
        // Pairs with the registration in init.
        EventBusUtil.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun editFamilyInfoEvent(event: FamilyEditSuccessEvent) {
        // This always reloads through getFamilyHomePage, even when the screen was opened in
        // normal-group mode.
        getFamilyHomePage(familyId)
    }

    fun applyFamily(
        familyId: Int,
        message: String?
    ) {
        viewModelScope.launch {
            when (val result = repo.updateName(familyId, message)) {
                is ActionState.ActionSuccess -> {
                    showToastText(
                        I18nResources.getString(
                            ActivityUtils.getAppContext(),
                            FamilyStrings.APPLY_SUCCESS
                        )
                    )
                    // On success the page is refetched so that it shows the new state. A failure
                    // is only logged and sends nothing to the UI.
                    getFamilyHomePage(familyId)
                }

                is ActionState.ActionError -> {
                    FamilyLogger.logger.error(TAG, "applyFamily error: ${result.message}")
                }
            }
        }
    }

    fun exitFamily(
        familyId: Int
    ) {
        viewModelScope.launch {
            // Loading is sent first, and exactly one of SubmitDone or SubmitError follows once the
            // repository call finishes.
            actionChannel.emit(SubmitResult.SubmitLoading)
            when (val result = repo.quitFamily(familyId)) {
                is ActionState.ActionSuccess -> {
                    actionChannel.emit(SubmitResult.SubmitDone)
                }

                is ActionState.ActionError -> {
                    FamilyLogger.logger.error(TAG, "applyFamily error: ${result.message}")
                    actionChannel.emit(SubmitResult.SubmitError(result.message))
                }
            }
        }
    }

    fun getFamilyCenter(familyId: Int) {
        viewModelScope.launch {
            // The local val shadows the property, so the assignment below needs the qualified
            // receiver to reach the flow.
            val familyCenterState = repo.getFamilyDetail(familyId)
            this@FamilyHomePageViewModel.familyCenterState.update {
                familyCenterState
            }
        }
    }
}
