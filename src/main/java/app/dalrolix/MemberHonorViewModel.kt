/*
 * Holds a member's honor state, which starts as Loading and is replaced by whatever the repository
 * returns for the target each time loadHonorData runs.
 */
package app.dalrolix

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.community.MemberHonorState
import app.member.repo.PrivilegeInfoRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

// 会员荣誉ViewModel
class MemberHonorViewModel(
    val targetId: String,
    val honorRepository: PrivilegeInfoRepo
) : ViewModel() {
    
    private val _honorDataFlow = MutableStateFlow<MemberHonorState>(MemberHonorState.Loading)
    val honorDataFlow: StateFlow<MemberHonorState> = _honorDataFlow.asStateFlow()
    
    fun loadHonorData() {
        viewModelScope.launch(Dispatchers.Default) {
            val honorData = honorRepository.getPrivilegeInfo(targetId)
            // A state flow keeps the latest value, so a collector that starts after loading still
            // receives this result.
            _honorDataFlow.value = honorData
        }
    }
}
