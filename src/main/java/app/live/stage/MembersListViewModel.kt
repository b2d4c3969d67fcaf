package app.live.stage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalralio.feature.live.room.stage.bean.MemberInfoBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import live.stage.repo.MembersRepo

/** The room's members on mics, page by page (the mic users tab of the room members dialog). */
class MembersListViewModel(
    private val membersRepo: MembersRepo,
) : ViewModel() {

    private val membersState = MutableStateFlow<List<MemberInfoBean>?>(null)
    val members: Flow<List<MemberInfoBean>?> = membersState

    fun fetchMembers(roomId: Long, liveId: Long, mode: Int, page: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            membersState.emit(membersRepo.getMembersList(roomId, liveId, mode, page, MIC_USERS))
        }
    }

    companion object {
        /** room_member_list's category of the members on mics (1: everyone in the room). */
        const val MIC_USERS = 2
    }
}
