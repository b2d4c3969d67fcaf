/*
 * Loads one page of room members from the repository on IO and publishes it through a state flow
 * the UI observes.
 */
package stage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalralio.feature.live.room.stage.bean.MemberInfoBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import live.stage.repo.MembersRepo

class RoomMicUsersViewModel(
    private val mInviteRepo: MembersRepo
): ViewModel() {

    /**
     * Starts as null, so collectors see null until the first page arrives; each load replaces the
     * whole list rather than appending pages.
     */
    private val membersMutable = MutableStateFlow<List<MemberInfoBean>?>(null)

    val members: Flow<List<MemberInfoBean>?> = membersMutable

    fun getMembersList(roomId: Long, userId: Long, pageNum: Int, pageSize: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            membersMutable.value = mInviteRepo.getMembersList(
                roomId = roomId,
                uId = userId,
                pageNum = pageNum,
                pageSize = pageSize,
                type = 2
            )
        }
    }

}
